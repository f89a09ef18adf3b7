/*
 * Shows a five-platform share board once the activity starts, sends the share outcome to Unity's
 * TJSDK object, and closes itself when the board is dismissed, the share ends or an activity
 * result arrives. The delayed task posted from onStart builds the ShareAction on Instance, which
 * is set in onCreate, and takes its content from TJUMSocial.
 */
package com.tj.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.unity3d.player.UnityPlayer;

public class TJUMSocial_ShareActivity extends Activity{

	/**
	 * Set in onCreate, cleared in onDestroy, and used by ShareAction.
	 */
	public static TJUMSocial_ShareActivity Instance = null;
	boolean boardPosted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		Instance = this;
		// Removes the title bar; requestWindowFeature has to run before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
	}
	
	@Override
	protected void onStart()
	{
	    super.onStart();
		// The board is posted once, 100 ms after the first onStart, and not again on a restart.
		if (boardPosted)
			return;
		boardPosted = true;
		// The Handler is created on the main thread in onStart, so the board is built and opened
		// on that thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
	    	@Override
	    	public void run()
	    	{  			    		
	    		ShareBoardConfig config = new ShareBoardConfig();
	    		config.setOnDismissListener(new PopupWindow.OnDismissListener()
	    		{
					@Override
					public void onDismiss()
					{
						// Closing the board finishes the activity.
						finish();
					}    			
	    		});
	    		new ShareAction(TJUMSocial_ShareActivity.Instance)
		    	.setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ)
		    	.setContentList(TJUMSocial.SINA_Content,TJUMSocial.WEIXIN_CIRCLE_Content,TJUMSocial.WEIXIN_Content,TJUMSocial.QZONE_Content,TJUMSocial.QQ_Content).setCallback(new UMShareListener(){
	
					@Override
					public void onCancel(SHARE_MEDIA platform) {
						UnityPlayer.UnitySendMessage("TJSDK", "TJUMSocial_OnShareResult", "onCancel|");
						finish();
					}
	
					@Override
					public void onError(SHARE_MEDIA platform, Throwable error) {
						UnityPlayer.UnitySendMessage("TJSDK", "TJUMSocial_OnShareResult", "onError|"+error.getMessage());
						finish();
					}
	
					@Override
					public void onResult(SHARE_MEDIA platform) {
						// Only a successful share carries TJUMSocial.cbKey; cancel sends an empty
						// payload and error sends the exception message.
						UnityPlayer.UnitySendMessage("TJSDK", "TJUMSocial_OnShareResult", "onResult|"+TJUMSocial.cbKey);
						finish();
					}
	
					@Override
					public void onStart(SHARE_MEDIA platform) {
						// Unlike the other callbacks, this one leaves the activity open.
						UnityPlayer.UnitySendMessage("TJSDK", "TJUMSocial_OnShareResult", "onStart|");
					}
		    	}).open(config);	    		    		
	    	}
		}, 100);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The check means a newer instance that has already replaced Instance keeps its reference.
		if (Instance == this)
			Instance = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to UMShareAPI, then closes the activity whatever the outcome.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		finish();
	}
}
