package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service: it records and sends nothing.
 */
public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
	}
}
