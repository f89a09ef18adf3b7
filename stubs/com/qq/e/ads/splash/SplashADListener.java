package com.qq.e.ads.splash;

/**
 * Stand-in for the ad SDK's splash listener.
 */
public interface SplashADListener {

	void onADClicked();

	void onADDismissed();

	void onADPresent();

	void onADTick(long millisUntilFinished);

	void onNoAD(int code);
}
