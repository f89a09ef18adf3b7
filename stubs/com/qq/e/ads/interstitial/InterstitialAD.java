package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;

/**
 * Stand-in for the ad SDK's interstitial. loadAD reports, on the main looper, a received ad or no ad
 * (see GDTADManager.noADCode); show opens a plain dialog marked "AD" and reports it opened and
 * exposed; closing the dialog reports it closed. A destroyed ad reports nothing more.
 */
public class InterstitialAD {

	private final Activity activity;
	private final String appId;
	private final String posId;
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		final int code = GDTADManager.noADCode(appId, posId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (code == 0) {
				listener.onADReceive();
			} else {
				listener.onNoAD(code);
			}
		});
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setMessage("AD")
				.setOnDismissListener(dialog -> {
					if (listener != null) {
						listener.onADClosed();
					}
				})
				.show();
		listener.onADOpened();
		listener.onADExposure();
	}

	public void destory() {
		listener = null;
	}
}
