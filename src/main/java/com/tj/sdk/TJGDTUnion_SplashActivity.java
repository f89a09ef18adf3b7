/*
 * Full-screen activity that shows one splash ad and then opens the Unity activity through
 * TJAndroid.IntoUnity. TJGDTUnion.ShowSplash sets the static cbKey and SplashPosID before starting
 * it. The canJump flag holds back the hand-off until the ad has ended and the activity is in the
 * foreground, so ending the ad while away from the app does not start Unity in the background.
 */
package com.tj.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.unity3d.player.UnityPlayer;

public class TJGDTUnion_SplashActivity extends Activity {
	public static String cbKey = null;
	public static String SplashPosID = null;
	RelativeLayout view = null;
	boolean canJump = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no preset slot id, it uses the manifest id, the black theme and the gdt_splash
		// layout. Otherwise it uses the empty theme and a bare RelativeLayout. The id stays in the
		// static field, so later launches in the same process take the second branch.
		if (TJGDTUnion_SplashActivity.SplashPosID == null) {
			TJGDTUnion_SplashActivity.SplashPosID = TJAndroid.GetMetaID(this, "TJGDTUnion_SplashPosID");
			setTheme(GetID.getStyle(this, "TJBlack"));
			setContentView(GetID.getIdLayout(this, "gdt_splash"));
			view = findViewById(GetID.getId(this, "splashContent"));
		} else {
			setTheme(GetID.getStyle(this, "TJEmpty"));
			view = new RelativeLayout(this);
			setContentView(view);
		}

		// Kept invisible until onADPresent fades it in over 300 ms.
		view.setAlpha(0);

		new SplashAD(this, // 展示广告的 Activity
				view,
				TJAndroid.GetMetaID(this, "TJGDTUnion_APPID"), // 您自己的Appid
				TJGDTUnion_SplashActivity.SplashPosID, // 您自己的posId
				new SplashADListener() {
					@Override
					public void onADClicked() {
						Log.v("unity", "onADClicked");
					}

					@Override
					public void onADDismissed() {
						Log.v("unity", "onADDismissed");
						// Dismissal and no-fill both go through IntoUnity, so Unity is opened
						// whichever way the ad ends.
						UnityPlayer.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Splash|OnDismissed|" + cbKey);
						IntoUnity();
					}

					@Override
					public void onADPresent() {
						Log.v("unity", "onADPresent");

						// 创建一个透明度由透明变为不透明的动画
						AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
						// 设置动画的播放时间
						aa.setDuration(300);
						// 将该动画效果设置成View对象的动画
						view.setAnimation(aa);
						// 开启动画
						aa.startNow();

						view.setAlpha(1);
					}

					@Override
					public void onADTick(long millisUntilFinished) {
						Log.v("unity", "onADTick = " + millisUntilFinished);
					}

					@Override
					public void onNoAD(int errorCode) {
						Log.v("unity", "onNoAD = " + errorCode);
						UnityPlayer.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Splash|NoAD|" + cbKey);
						IntoUnity();
					}
				});
	}
	
	/**
	 * Jumps only if canJump is already true. While the activity stays resumed, onResume has set
	 * the flag, so the end of the ad jumps at once. If the activity was paused, the end of the ad
	 * only sets the flag, and the jump happens on the next onResume.
	 */
	void IntoUnity() {
		if(canJump)
		{
			TJAndroid.IntoUnity(TJGDTUnion_SplashActivity.this);
			finish();
		}
		else
			canJump = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that an ad ending while the activity is in the background only sets the flag
		// instead of launching Unity.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(canJump)
		{
			IntoUnity();
		}
		
		canJump = true;
	}

	/**
	 * Consumes Back and Home key presses so they cannot skip the splash.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
