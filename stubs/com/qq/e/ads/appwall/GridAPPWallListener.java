package com.qq.e.ads.appwall;

/**
 * Stand-in for the ad service's app wall callbacks.
 */
public interface GridAPPWallListener {
	void onADDismissed();

	void onNoAD(int errorCode);

	void onADPresent();
}
