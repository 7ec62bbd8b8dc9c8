/*
 * Runs the start menu: it sets up both sound helpers and reads the daily counters and the music
 * flag from preferences. It then wires buttons for starting, daily sign-in, the sound toggle,
 * contributing and an app wall. A day key compared with the stored one resets the sign-in and
 * answer-check counters once per day. Sign-in adds 50 coins to the stored total while countSign is
 * below MAX_SIGN_COUNT. The sound button flips the shared music flag, which setMusic applies and
 * saves. Analytics start in onCreate and follow the activity's resume and pause.
 */
package com.telnevex.tfboyscaige;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobads.RecommendAd;
import com.qq.e.ads.appwall.GridAPPWall;
import com.qq.e.ads.appwall.GridAPPWallListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.telnevex.tfboyscaige.util.MediaPlayerUtils;
import com.telnevex.tfboyscaige.util.SoundPoolUtils;

import java.util.Calendar;
import java.util.HashMap;

public class StartActivity extends AppCompatActivity {
	private Button btnStart;
	private Button btnSound;
	private Button btnSign;
	private Button btnContribute;
	private Button btnMore;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> mapSRC;
	private SharedPreferences sp;
	private int countSign;
	private int storageDay;
RecommendAd recommendAd;
	/**
	 * With a limit of 1, a second sign-in tap on the same day takes the else branch.
	 */
	private static final int MAX_SIGN_COUNT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		SoundPoolUtils.init(this);
		MediaPlayerUtils.init(this);
		sp = getSharedPreferences(Constants.SHARED_PREFERENCE_PREFIX, MODE_PRIVATE);
		countSign = sp.getInt("count_sign", 0);
		storageDay = sp.getInt("day", -1);
		Constants.CHECK_ANSWER_COUNT = sp.getInt("check_answer_count", 0);
		// Music is off when no flag has been saved yet.
		Constants.isPlayMusic = sp.getBoolean(Constants.IS_PLAY_MUSIC_PREFIX, false);
		//获得当前日期

		Calendar calendar = Calendar.getInstance();
		// The year times 1000 plus the day of the year gives a distinct key per day, because the
		// day of the year never exceeds 366. For example, day 45 of year Y gives Y*1000+45.
		int myDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
		// The stored day defaults to -1, so the first run always resets. After that, the counters
		// reset whenever the date changes.
		if (myDay != storageDay) {
			countSign = 0;//重置签到次数
			Constants.CHECK_ANSWER_COUNT = 0;//重置查看题目次数
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("day", myDay);
			edit.putInt("count_sign", countSign);
			edit.putInt("check_answer_count", Constants.CHECK_ANSWER_COUNT);
			edit.apply();
		}


		btnStart = findViewById(R.id.btn_start_game);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartActivity.this, MapActivity.class));
			}
		});

		btnSign = findViewById(R.id.btn_sign_in);
		btnSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countSign < MAX_SIGN_COUNT) {
					// The total is reloaded from preferences first, so the 50 is added to the
					// stored value rather than to whatever Constants held.
					Constants.TOTAL_COIN = sp.getInt(Constants.COIN_PREFIX, 0);
					Constants.TOTAL_COIN += 50;
					Toast.makeText(StartActivity.this,"获得金币×50",Toast.LENGTH_SHORT).show();
					SoundPoolUtils.play(1);
					countSign++;
					SharedPreferences.Editor edit = sp.edit();
					edit.putInt("count_sign", countSign);
					edit.putInt(Constants.COIN_PREFIX, Constants.TOTAL_COIN);
					edit.apply();
				} else {
					Toast.makeText(StartActivity.this, "亲，今天已经签到了，明天再来吧~", Toast.LENGTH_SHORT).show();
				}
			}
		});

		btnSound = findViewById(R.id.btn_sound);
		btnSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constants.isPlayMusic = !Constants.isPlayMusic;
				setMusic();
			}
		});
		// Applying the loaded flag once at startup starts or pauses the music and sets the button
		// label before any tap.
		setMusic();

		btnContribute = findViewById(R.id.btn_contribute);
		btnContribute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartActivity.this, ContributeActivity.class));
			}
		});

		btnMore=findViewById(R.id.btn_more);
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			GridAPPWall grid=	new GridAPPWall(StartActivity.this,Constants.APPId,Constants.GridAppWallPosID,new GridAPPWallListener(){

					@Override
					public void onADDismissed() {

					}

					@Override
					public void onNoAD(int arg0) {

					}

					@Override
					public void onADPresent() {

					}



				}) ;
			grid.showRelativeTo(btnMore);
			}
		});


		//umeng
		UMGameAgent.init(this);
		MobclickAgent.updateOnlineConfig(this);

	}

	/**
	 * Plays or pauses the looping background track to match isPlayMusic, relabels the button, and
	 * writes the flag back at once with commit.
	 */
	private void setMusic() {
		if (Constants.isPlayMusic) {
			MediaPlayerUtils.play();
			btnSound.setText("声音：开");
		} else {
			MediaPlayerUtils.pause();
			btnSound.setText("声音：关");
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(Constants.IS_PLAY_MUSIC_PREFIX, Constants.isPlayMusic);
		edit.commit();

	}

	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
