package com.qq.e.ads.interstitial;

/**
 * Stand-in for the ad SDK's interstitial listener.
 */
public abstract class AbstractInterstitialADListener {

	public abstract void onADReceive();

	public abstract void onNoAD(int code);

	public void onADClicked() {
	}

	public void onADClosed() {
	}

	public void onADExposure() {
	}

	public void onADLeftApplication() {
	}

	public void onADOpened() {
	}
}
