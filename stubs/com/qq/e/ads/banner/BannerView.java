package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;

/**
 * Stand-in for the ad SDK's banner: a plain grey bar marked "AD". loadAD reports, on the main looper,
 * a received ad or no ad (see GDTADManager.noADCode).
 */
public class BannerView extends TextView {

	private final String appId;
	private final String posId;
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.appId = appId;
		this.posId = posId;
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		final int code = GDTADManager.noADCode(appId, posId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (code == 0) {
				listener.onADReceiv();
			} else {
				listener.onNoAD(code);
			}
		});
	}
}
