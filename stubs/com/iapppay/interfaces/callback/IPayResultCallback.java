package com.iapppay.interfaces.callback;

/**
 * Stand-in for the billing SDK's result callback: resultCode 0 paid, 2 cancelled, 3 failed.
 */
public interface IPayResultCallback {

	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
