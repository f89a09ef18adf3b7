package com.qq.e.ads.banner;

/**
 * Stand-in for the ad SDK's banner sizes.
 */
public enum ADSize {
	BANNER
}
