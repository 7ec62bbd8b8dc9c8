/*
 * Holds two static players. One is a looping background track that init creates once. The other
 * plays songs from assets and is reused across calls. init must run before play or pause, because
 * both use the background player directly.
 */
package com.telnevex.tfboyscaige.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.telnevex.tfboyscaige.Constants;
import com.telnevex.tfboyscaige.R;

import java.io.IOException;

public class MediaPlayerUtils {
	public static MediaPlayerUtils mediaPlayerUtils;
	private static MediaPlayer mediaPlayer;
	private static MediaPlayer songMediaPlayer;
	private Context context;

	public static MediaPlayerUtils init(final Context context) {
		if (mediaPlayerUtils == null) {
			mediaPlayerUtils = new MediaPlayerUtils();
		}
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(context, R.raw.bg0);
			mediaPlayer.setLooping(true);
		}
		return mediaPlayerUtils;
	}

	public static void play() {
		// Starts only when the music flag is on, so callers need not check it.
		if (!mediaPlayer.isPlaying() && Constants.isPlayMusic) {
			mediaPlayer.start();
		}
	}

	public static void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public static void playSong(Context context, String path) {//播放歌曲
		if (songMediaPlayer == null) {
			songMediaPlayer = new MediaPlayer();
		}
		// reset returns the reused player to its idle state, whether or not a song was playing, so
		// that a new data source can be set.
		songMediaPlayer.reset();
		AssetManager am = context.getAssets();
		try {

			AssetFileDescriptor afd = am.openFd(path);

			songMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();

			songMediaPlayer.prepare();

			songMediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	public static void stopTheSong() {
		if (songMediaPlayer != null) {
			songMediaPlayer.stop();
		}
	}

}
