/*
 * Hands a share request to TJUMSocial_ShareActivity through static fields: Share fills them first,
 * then starts that activity, which reads them once it runs.
 */
package com.tj.sdk;

import android.content.Intent;

import com.umeng.socialize.ShareContent;
import com.unity3d.player.UnityPlayer;

/**
 * Shares text through the share board of TJUMSocial_ShareActivity. Each result goes to
 * TJSDK.TJUMSocial_OnShareResult.
 */
public class TJUMSocial {

	public static ShareContent SINA_Content = null;
	public static ShareContent WEIXIN_CIRCLE_Content = null;
	public static ShareContent WEIXIN_Content = null;
	public static ShareContent QZONE_Content = null;
	public static ShareContent QQ_Content = null;
	public static String cbKey = null;

	public void Share(String text, String cbKey) {
		ShareContent content = new ShareContent();
		content.mText = text;
		// All five fields point at one ShareContent, so every platform gets the same text.
		SINA_Content = WEIXIN_CIRCLE_Content = WEIXIN_Content = QZONE_Content = QQ_Content = content;
		// Qualified with the class name because the parameter hides the static field.
		TJUMSocial.cbKey = cbKey;
		UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, TJUMSocial_ShareActivity.class));
	}
}
