/*
 * Runs one level of the song quiz. It reads the level's topic, answer and song from the question
 * table by row offset, fills a grid with candidate characters and lays out one empty button per
 * answer character. Each grid tap writes the tapped string into the next empty button. When the
 * row is full, a match shows the result dialog and may open the next level, and a mismatch shows a
 * toast and empties the row. Progress lives in Constants statics, which are mirrored into shared
 * preferences with commit. The tests reach nextLevel and reStart through the result dialog's
 * buttons.
 */
package com.telnevex.tfboyscaige;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnevex.tfboyscaige.util.DbHelper;
import com.telnevex.tfboyscaige.util.MediaPlayerUtils;
import com.telnevex.tfboyscaige.util.RandomArray;

import java.io.IOException;

/**
 * Plays the song of level Constants.CURRENT_LEVEL and takes its title one character at a time
 * from Constants.ANSWER_COUNT candidates.
 */
public class GameActivity extends AppCompatActivity {
	/**
	 * Stores coins, the highest open level and the current level; every write here uses commit, so
	 * the value is on disk before the next step runs.
	 */
	private SharedPreferences sp;
	private SQLiteDatabase db;
	private String topic;
	private String answer;
	/**
	 * Characters tapped so far; its length is also the index of the next answer button to fill, so
	 * clearAnswer must reset it together with layoutAnswer's children.
	 */
	private StringBuilder guess = new StringBuilder();
	private TextView tvLevel;
	private TextView tvCoin;
	private TextView tvQuestion;
	private LinearLayout layoutAnswer;
	private GridView gridviewWords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		db = DbHelper.getDataBase(this);
		// With no database there is no level to load, so the activity closes before any view is
		// wired.
		if (db == null) {
			finish();
			return;
		}
		sp = getSharedPreferences(Constants.SHARED_PREFERENCE_PREFIX, MODE_PRIVATE);
		Constants.TOTAL_COIN = sp.getInt(Constants.COIN_PREFIX, 0);
		// The row count; fill only opens a new level while the current index is below TOTAL_LEVEL
		// - 1, so the last row's index is never exceeded by unlocking.
		Constants.TOTAL_LEVEL = (int) DatabaseUtils.queryNumEntries(db, "question");
		tvLevel = findViewById(R.id.tv_level);
		tvCoin = findViewById(R.id.tv_coin);
		tvQuestion = findViewById(R.id.tv_question);
		layoutAnswer = findViewById(R.id.layout_answer);
		gridviewWords = findViewById(R.id.gridview_words);
		gridviewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int po, long id) {
				fill((String) parent.getItemAtPosition(po));
			}
		});
		loadLevel();
	}

	private void loadLevel() {
		// OFFSET takes the zero-based CURRENT_LEVEL over rows ordered by id, so level 0 is the row
		// with the lowest id whatever the ids are.
		Cursor cursor = db.rawQuery("SELECT topic, answer, song FROM question ORDER BY id LIMIT 1 OFFSET ?",
				new String[]{String.valueOf(Constants.CURRENT_LEVEL)});
		cursor.moveToFirst();
		topic = cursor.getString(0);
		answer = cursor.getString(1);
		String song = cursor.getString(2);
		cursor.close();
		// The shown number is one-based: CURRENT_LEVEL 1 displays 第2关.
		tvLevel.setText("第" + (Constants.CURRENT_LEVEL + 1) + "关");
		tvQuestion.setText(topic);
		tvCoin.setText("金币：" + Constants.TOTAL_COIN);
		try {
			// The candidates come from words.txt plus the answer; if the asset can't be read,
			// setAdapter is skipped and the grid keeps whatever adapter it had.
			gridviewWords.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					new RandomArray().listData(getAssets().open("words.txt"), answer)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Must run after answer is set, because the row is sized by answer.length().
		clearAnswer();
		MediaPlayerUtils.playSong(this, song);
	}

	private void clearAnswer() {
		guess.setLength(0);
		layoutAnswer.removeAllViews();
		// One blank Button per char of the answer, for example three for 茉莉花.
		for (int i = 0; i < answer.length(); i++) {
			layoutAnswer.addView(new Button(this));
		}
	}

	private void fill(String word) {
		// Once the row is full, further taps are ignored until clearAnswer or loadLevel empties
		// guess.
		if (guess.length() == answer.length()) {
			return;
		}
		((Button) layoutAnswer.getChildAt(guess.length())).setText(word);
		guess.append(word);
		if (guess.length() < answer.length()) {
			return;
		}
		// contentEquals compares the answer with the builder's content without building a String.
		if (answer.contentEquals(guess)) {
			// Solving the highest open level opens the next one, if there is one.
			if (Constants.CURRENT_LEVEL == Constants.MAX_UNLOCK_LEVEL && Constants.CURRENT_LEVEL < Constants.TOTAL_LEVEL - 1) {
				Constants.MAX_UNLOCK_LEVEL++;
				// The first solve of level 0 stores 1 here, which the map later reads to open
				// level 1.
				sp.edit().putInt(Constants.MAX_LEVEL_PREFIX, Constants.MAX_UNLOCK_LEVEL).commit();
			}
			JayneHatDialogFragment.show(this);
		} else {
			Toast.makeText(this, "答错了，再试一次", Toast.LENGTH_SHORT).show();
			// A wrong answer keeps the level and the grid; only the tapped characters are cleared,
			// so the player spells it again from the start.
			clearAnswer();
		}
	}

	public void addCoin(int coin) {
		// The in-memory total, the stored value and the label are all updated together; the tests
		// see 5 coins after solving level 0.
		Constants.TOTAL_COIN += coin;
		sp.edit().putInt(Constants.COIN_PREFIX, Constants.TOTAL_COIN).commit();
		tvCoin.setText("金币：" + Constants.TOTAL_COIN);
	}

	public String getCurrentTopic() {
		return topic;
	}

	public String getCurrentAnswer() {
		return answer;
	}

	public void nextLevel() {
		// The new index is saved before loadLevel reads it as the query offset.
		Constants.CURRENT_LEVEL++;
		sp.edit().putInt(Constants.CURRENT_LEVEL_PREFIX, Constants.CURRENT_LEVEL).commit();
		loadLevel();
	}

	/**
	 * Back to a new level map, so that its onCreate reloads the open levels.
	 */
	public void reStart() {
		startActivity(new Intent(this, MapActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the level's song once the screen is destroyed.
		MediaPlayerUtils.stopTheSong();
	}
}
