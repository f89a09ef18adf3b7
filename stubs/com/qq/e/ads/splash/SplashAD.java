package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;

/**
 * Stand-in for the ad SDK's splash ad. It loads at once: a filled ad (see GDTADManager.noADCode) puts
 * a plain grey panel marked "AD" into the container, then reports, on the main looper, present, a
 * tick, and dismissed after SHOW_MILLIS; otherwise it reports no ad.
 */
public class SplashAD {

	static final long SHOW_MILLIS = 3000;

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
			final SplashADListener listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		final int code = GDTADManager.noADCode(appId, posId);
		if (code != 0) {
			handler.post(() -> listener.onNoAD(code));
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.DKGRAY);
		container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		handler.post(() -> {
			listener.onADPresent();
			listener.onADTick(SHOW_MILLIS);
		});
		handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
	}
}
