package com.qq.e.ads.appwall;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's app wall: it has no ads, so showing it only reports onNoAD.
 */
public class GridAPPWall {
	private final GridAPPWallListener listener;

	public GridAPPWall(Context context, String appId, String posId, GridAPPWallListener listener) {
		this.listener = listener;
	}

	public void showRelativeTo(View anchor) {
		listener.onNoAD(0);
	}
}
