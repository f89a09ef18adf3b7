package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's manager. No ad server is reached: an ad is filled when the app id and
 * the position id are both non-empty. Once initWith ran, it serves as its own plug-in manager and
 * ad factory.
 */
public class GDTADManager {

	private static final GDTADManager INSTANCE = new GDTADManager();
	private boolean started = false;

	public static GDTADManager getInstance() {
		return INSTANCE;
	}

	public boolean initWith(Context context, String appId) {
		started = true;
		return true;
	}

	public GDTADManager getPM() {
		return started ? this : null;
	}

	public Object getPOFactory() {
		return this;
	}

	/** 0 when an ad is filled, else the code that onNoAD reports: 4001 no app id, 5004 no position id. */
	public static int noADCode(String appId, String posId) {
		return TextUtils.isEmpty(appId) ? 4001 : TextUtils.isEmpty(posId) ? 5004 : 0;
	}
}
