/*
 * Keeps one static SoundPool with the coin and background sounds loaded. It is created on the
 * first init and reused afterwards, and play does nothing until init has run.
 */
package com.telnevex.tfboyscaige.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telnevex.tfboyscaige.R;

public class SoundPoolUtils {
	static Context mContext;
	private static SoundPool soundPool;
	public static SoundPoolUtils soundPoolUtils;

	public static SoundPoolUtils init(Context context) {
		if (soundPoolUtils == null) {
			soundPoolUtils = new SoundPoolUtils();
		}

		if (soundPool == null) {
			mContext = context;
			// Allows up to 10 streams to play at once on the system audio stream.
			soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			soundPool.load(mContext, R.raw.coin, 1);
			soundPool.load(mContext, R.raw.bg0, 1);
		}
		return soundPoolUtils;
	}

	public static void play(int soundID) {
		if (soundPool != null) {
			soundPool.play(soundID, 1, 1, 0, 0, 1);
		}
	}
}
