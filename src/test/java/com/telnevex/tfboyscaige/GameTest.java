/*
 * Robolectric tests that drive the map and game screens through their real views. Each test starts
 * from the statics reset by StartActivityTest.newProcess. It opens a level by clicking the map,
 * taps candidates in the word grid to spell an answer, and reads the result dialog through the
 * fragment manager. It then checks toasts, saved preferences, the media player and the database
 * file.
 */
package com.telnevex.tfboyscaige;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telnevex.tfboyscaige.util.DbHelper;
import com.telnevex.tfboyscaige.util.MediaPlayerUtils;
import com.telnevex.tfboyscaige.util.RandomArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.telnevex.tfboyscaige.StartActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts with level 0 open, no coins and no cached database.
		StartActivityTest.newProcess();
	}

	private static GridView grid(android.app.Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private MapActivity map() {
		return Robolectric.setupActivity(MapActivity.class);
	}

	/**
	 * Starts the game from the intent the map actually launched; for a locked level the map starts
	 * nothing, so the level must already be open.
	 */
	private GameActivity play(int level) {
		MapActivity map = map();
		grid(map, R.id.gridview_map).performItemClick(null, level, level);
		return Robolectric.buildActivity(GameActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
	}

	/** Taps the candidates that spell the text; returns the result dialog's view, if one came up. */
	private View answer(GameActivity game, String text) {
		GridView words = grid(game, R.id.gridview_words);
		// Taps the first grid position holding each char; a char missing from the candidates would
		// run past the adapter's end, which candidatesHoldTheAnswer guards against.
		for (char c : text.toCharArray()) {
			int position = 0;
			while (!words.getItemAtPosition(position).equals(String.valueOf(c))) {
				position++;
			}
			words.performItemClick(null, position, position);
		}
		// Runs pending main-thread work, so the dialog fragment's show transaction is committed
		// before the lookup by tag.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag(JayneHatDialogFragment.TAG);
		// Null means no dialog came up, which is what a wrong answer gives.
		return dialog == null ? null : dialog.getDialog().getWindow().getDecorView();
	}

	@Test
	public void mapOpensOnlyOpenLevels() {
		MapActivity map = map();
		GridView grid = grid(map, R.id.gridview_map);
		// The map always has 100 cells, whatever the question table holds.
		assertEquals(100, grid.getAdapter().getCount());
		View open = grid.getAdapter().getView(0, null, grid);
		View locked = grid.getAdapter().getView(1, null, grid);
		assertEquals("2", ((TextView) locked).getText().toString());
		assertNotEquals(((ColorDrawable) open.getBackground()).getColor(), ((ColorDrawable) locked.getBackground()).getColor());
		// Level 1 is locked with MAX_UNLOCK_LEVEL 0: only a toast, and no activity is started.
		grid.performItemClick(null, 1, 1);
		assertEquals("请先解锁前面的关卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(map).getNextStartedActivity());
		grid.performItemClick(null, 0, 0);
		assertEquals(GameActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongAnswerCanBeTriedAgain() {
		GameActivity game = play(0);
		// The right characters in the wrong order: the toast appears, the first button is empty
		// again and no level opens; the right answer then still works in the same activity,
		// showing guess was reset.
		assertNull(answer(game, "花莉茉"));
		assertEquals("答错了，再试一次", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) ((ViewGroup) game.findViewById(R.id.layout_answer)).getChildAt(0)).getText().toString());
		assertEquals(0, prefs().getInt("max_level", 0));
		assertTrue(answer(game, "茉莉花") != null);
	}

	@Test
	public void rightAnswerThenNextLevel() throws Exception {
		GameActivity game = play(0);
		View dialog = answer(game, "茉莉花");
		assertEquals("回答正确", text(dialog, R.id.tv_next_level_title));
		assertEquals("江苏民歌：好一朵美丽的……", text(dialog, R.id.tv_next_level));
		assertEquals("答案: 茉莉花", text(dialog, R.id.tv_topic));
		// Solving level 0 for the first time gives 5 coins and saves 1 as the highest open level.
		assertEquals(5, prefs().getInt("total_coin", 0));
		assertEquals(1, prefs().getInt("max_level", 0));
		dialog.findViewById(R.id.button_next_level).performClick();
		assertEquals(1, prefs().getInt("current_level", 0));
		assertEquals("第2关", text(game.getWindow().getDecorView(), R.id.tv_level));
		// Reads the private static player by reflection to confirm the next level's song started.
		assertTrue(((MediaPlayer) StartActivityTest.field(MediaPlayerUtils.class, "songMediaPlayer")).isPlaying());
	}

	@Test
	public void backReturnsToAMapWithTheNewLevelOpen() {
		GameActivity game = play(0);
		answer(game, "茉莉花").findViewById(R.id.button_back).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(game.isFinishing());
		// Clearing the static forces the new map to use the stored 1; level 1 can only start if
		// that value was read.
		Constants.MAX_UNLOCK_LEVEL = 0; // the new map reads it from storage
		MapActivity map = map();
		grid(map, R.id.gridview_map).performItemClick(null, 1, 1);
		assertEquals(GameActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lastLevelEndsTheGame() {
		// Opening level 3 in storage makes play(3) reachable; solving the last level gives no
		// coins, keeps max_level at 3 and hides the next button.
		prefs().edit().putInt("max_level", 3).commit();
		View dialog = answer(play(3), "康定情歌");
		assertEquals("恭喜通关了", text(dialog, R.id.tv_next_level_title));
		assertEquals(View.GONE, dialog.findViewById(R.id.button_next_level).getVisibility());
		assertEquals(0, prefs().getInt("total_coin", 0));
		assertEquals(3, prefs().getInt("max_level", 0));
	}

	@Test
	public void candidatesHoldTheAnswer() throws Exception {
		// Checks both the count and that every answer character is among the candidates.
		List<?> words = new RandomArray().listData(RuntimeEnvironment.getApplication().getAssets().open("words.txt"), "两只老虎");
		assertEquals(Constants.ANSWER_COUNT, words.size());
		assertTrue(words.containsAll(Arrays.asList("两", "只", "老", "虎")));
	}

	@Test
	public void databaseIsCopiedOnFirstUse() {
		// The file is absent before the first getDataBase and present after it, with 茉莉花 as the
		// first answer.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), DbHelper.DB_NAME);
		assertFalse(file.exists());
		Cursor cursor = DbHelper.getDataBase(RuntimeEnvironment.getApplication()).rawQuery("SELECT answer FROM question", null);
		assertTrue(cursor.moveToFirst());
		assertEquals("茉莉花", cursor.getString(0));
		assertTrue(file.exists());
	}
}
