package com.umeng.analytics.game;

import android.content.Context;

/**
 * Stand-in for the analytics service's game agent: it records and sends nothing.
 */
public class UMGameAgent {
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
