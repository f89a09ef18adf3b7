package com.iapppay.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iapppay.interfaces.callback.IPayResultCallback;

/**
 * Stand-in for the billing SDK. No payment service is reached, so an order answers unpaid
 * (cancelled) on the main looper; only a test's own call to setPaid makes it answer paid. A pay
 * before init, or without an order, fails.
 */
public class IAppPay {

	private static String appId = null;
	private static boolean paid = false;

	public static void init(Activity activity, int orientation, String appid) {
		appId = appid;
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void startPay(Activity activity, String transdata, final IPayResultCallback callback) {
		final int resultCode = appId == null || transdata == null ? 3 : paid ? 0 : 2;
		final String info = resultCode == 3 ? "no order" : paid ? "paid" : "not paid";
		new Handler(Looper.getMainLooper()).post(() -> callback.onPayResult(resultCode, null, info));
	}
}
