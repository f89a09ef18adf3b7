/*
 * Starts a payment through the payment SDK and reports the result to the Unity object "TJSDK"
 * through TJIAppPay_OnPayCallBack as "STATUS|cbKey". Init must run first: it stores the app id,
 * ware id and private key that Pay puts into each signed order, and it initializes the SDK with
 * the given screen orientation.
 */
package com.tj.sdk;

import android.provider.Settings;
import android.util.Log;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.unity3d.player.UnityPlayer;

public class TJIAppPay {

    String Appid = null;
    int Waresid = 0;
    String privateKey = null;

    public void Init(String appid, int waresid, int orientation, String privatekey) {

        Appid = appid;
        Waresid = waresid;
        privateKey = privatekey;

        IAppPay.init(UnityPlayer.currentActivity, orientation, appid);
    }

    /**
     * price is in hundredths of the currency unit, so 600 is sent as 6.0. cbKey serves as both the
     * merchant order id and the callback key. The app user id is the device's ANDROID_ID, or an
     * empty string if reading it throws.
     */
    public void Pay(int price, String productName, final String cbKey) {

        String device_id = "";
        try {
            device_id = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
        orderUtils.setAppid(Appid);
        orderUtils.setWaresid(Waresid);
        orderUtils.setCporderid(cbKey);
        orderUtils.setAppuserid(device_id);
        orderUtils.setPrice(price / 100f);
        orderUtils.setWaresname(productName);
        orderUtils.setCpprivateinfo("examplestudio");

        // Builds the signed transaction data from the fields above with the key stored by Init.
        String param = orderUtils.getTransdata(privateKey);

        Log.v("unity", "param = " + param);

        IAppPay.startPay(UnityPlayer.currentActivity, param, new IPayResultCallback() {

            public void onPayResult(int resultCode, String signvalue, String resultInfo) {
                // Only codes 0, 2 and 3 reach Unity. Any other code is only logged below, so Unity
                // gets no callback for it.
                switch (resultCode) {
                    case 0: //pay success
                        UnityPlayer.UnitySendMessage("TJSDK", "TJIAppPay_OnPayCallBack", "PAY_SUCCESS|" + cbKey);
                        break;

                    case 2: //cancel
                        UnityPlayer.UnitySendMessage("TJSDK", "TJIAppPay_OnPayCallBack", "PAY_CANCEL|" + cbKey);
                        break;

                    case 3: //pay error
                        UnityPlayer.UnitySendMessage("TJSDK", "TJIAppPay_OnPayCallBack", "PAY_ERROR|" + cbKey);
                        break;

                    default:
                        break;
                }

                Log.v("unity", "resultCode = " + resultCode + "  signValue = " + signvalue + "  resultInfo = " + resultInfo);
            }

        });
    }
}
