package com.qq.e.ads.banner;

/**
 * Stand-in for the ad SDK's banner listener.
 */
public abstract class AbstractBannerADListener {

	public abstract void onADReceiv();

	public abstract void onNoAD(int code);

	public void onADClicked() {
	}

	public void onADCloseOverlay() {
	}

	public void onADClosed() {
	}

	public void onADExposure() {
	}

	public void onADLeftApplication() {
	}

	public void onADOpenOverlay() {
	}
}
