package com.baidu.mobads;

/**
 * Stand-in for the ad service's recommendation ad, which the app only declares.
 */
public class RecommendAd {
}
