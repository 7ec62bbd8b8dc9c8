/*
 * Robolectric tests for the start screen: the daily reset of counters keyed by year * 1000 + day
 * of year, the once-a-day sign-in reward, the saved music switch and the navigation buttons. The
 * class also holds helpers that GameTest uses: newProcess, field and prefs.
 */
package com.telnevex.tfboyscaige;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.Button;

import com.telnevex.tfboyscaige.util.DbHelper;
import com.telnevex.tfboyscaige.util.MediaPlayerUtils;
import com.telnevex.tfboyscaige.util.SoundPoolUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * Day of year is at most 366, so each day gets a distinct, growing value; day 45 of year Y
	 * gives Y * 1000 + 45.
	 */
	private final int today = Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

	/** The host's part: media it can play, and statics as a new process has them. */
	static void newProcess() throws Exception {
		// Gives every media source a 1000 ms duration and no preparation delay, so MediaPlayer can
		// prepare and play under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Robolectric runs the tests in one JVM, so statics keep their values between tests unless
		// they are set back here.
		Constants.isPlayMusic = false;
		Constants.CURRENT_LEVEL = 0;
		Constants.MAX_UNLOCK_LEVEL = 0;
		Constants.TOTAL_COIN = 0;
		// Clears DbHelper's static database through reflection, so the next getDataBase opens it
		// again, as databaseIsCopiedOnFirstUse expects.
		Field db = DbHelper.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(null, null);
	}

	/**
	 * Reads static fields only: get(null) on an instance field throws a NullPointerException.
	 */
	static Object field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	static SharedPreferences prefs() {
		// The tests assume the app keeps all its preferences in the file named here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("guess_oracle", Context.MODE_PRIVATE);
	}

	@Before
	public void setUp() throws Exception {
		newProcess();
	}

	private StartActivity start() {
		return Robolectric.setupActivity(StartActivity.class);
	}

	private void click(StartActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void anotherDayResetsTheDailyCounts() {
		// Yesterday's stamp with nonzero counts, so the start screen must treat today as a new
		// day.
		prefs().edit().putInt("day", today - 1).putInt("count_sign", 1).putInt("check_answer_count", 3).commit();
		StartActivity activity = start();
		for (int id : new int[]{R.id.btn_start_game, R.id.btn_sound, R.id.btn_sign_in, R.id.btn_contribute, R.id.btn_more}) {
			assertTrue(activity.findViewById(id).isShown());
		}
		// Starting rewrote the stamp to today and zeroed both daily counts.
		assertEquals(today, prefs().getInt("day", -1));
		assertEquals(0, prefs().getInt("count_sign", -1));
		assertEquals(0, prefs().getInt("check_answer_count", -1));
	}

	@Test
	public void signInOnceADay() throws Exception {
		StartActivity activity = start();
		click(activity, R.id.btn_sign_in);
		assertEquals("获得金币×50", ShadowToast.getTextOfLatestToast());
		assertEquals(50, prefs().getInt("total_coin", 0));
		// Reads the private static SoundPool to confirm the coin sound played.
		assertTrue(shadowOf((SoundPool) field(SoundPoolUtils.class, "soundPool")).wasResourcePlayed(R.raw.coin));
		// The same day, in a new start: the count is kept and no more coins come.
		activity = start();
		click(activity, R.id.btn_sign_in);
		assertEquals("亲，今天已经签到了，明天再来吧~", ShadowToast.getTextOfLatestToast());
		assertEquals(50, prefs().getInt("total_coin", 0));
		// The second start kept the stored sign-in count at 1.
		assertEquals(1, prefs().getInt("count_sign", 0));
	}

	@Test
	public void musicSwitchIsSavedAndAppliedAtTheNextStart() throws Exception {
		// newProcess set music off, so the first click turns it on, saves true and starts the
		// player.
		click(start(), R.id.btn_sound);
		assertTrue(prefs().getBoolean("is_play_music", false));
		MediaPlayer player = (MediaPlayer) field(MediaPlayerUtils.class, "mediaPlayer");
		assertTrue(player.isPlaying());
		// A new process: music off and the player paused until the saved choice is applied.
		Constants.isPlayMusic = false;
		player.pause();
		StartActivity activity = start();
		Button sound = activity.findViewById(R.id.btn_sound);
		// The saved choice is applied at start: the label reads on and the paused player plays
		// again.
		assertEquals("声音：开", sound.getText().toString());
		assertTrue(player.isPlaying());
		// Switching off pauses the player and saves false.
		sound.performClick();
		assertEquals("声音：关", sound.getText().toString());
		assertFalse(player.isPlaying());
		assertFalse(prefs().getBoolean("is_play_music", true));
	}

	@Test
	public void buttonsOpenTheOtherScreens() {
		StartActivity activity = start();
		click(activity, R.id.btn_start_game);
		assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, R.id.btn_contribute);
		assertEquals(ContributeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Nothing is asserted after this click; it only has to run without throwing.
		click(activity, R.id.btn_more);
	}
}
