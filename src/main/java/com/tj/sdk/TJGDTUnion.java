/*
 * Drives banner and interstitial ads from the ad SDK for Unity. Each outcome is reported to the
 * Unity object "TJSDK" through TJGDTUnion_OnADCallBack as pipe-separated text, such as
 * "Banner|RequestSuccess|". Init must be called first: it reads the app and slot ids from manifest
 * meta-data, starts the SDK on the UI thread, and then WaitInit polls until the SDK is ready
 * before creating the banner and two interstitial slots. A LinearLayout added straight to the
 * window manager holds the banner above the Unity view. Splash ads are handed to a separate
 * activity through static fields.
 */
package com.tj.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.managers.GDTADManager;
import com.unity3d.player.UnityPlayer;

public class TJGDTUnion {

	/**
	 * Init overwrites these four ids with the TJGDTUnion_* manifest meta-data entries.
	 */
	String APPID = "YOUR_GDT_APP_ID";
	String BannerPosID = "YOUR_BANNER_POS_ID";
	String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
	String InterstitialPosID2 = "";

	boolean isInit = false;
	/**
	 * Polling handler, created on first use. Because WaitInit first runs from Init's UI-thread
	 * runnable, it is bound to the main looper.
	 */
	Handler waitInit = null;
	WindowManager WM = null;
	LinearLayout BVG = null;
	BannerView banner = null;
	TJGDTUnion_InterstitialAD tjInterstitial = null;
	TJGDTUnion_InterstitialAD tjInterstitial2 = null;

	public void Init() {
		APPID = TJAndroid.GetMetaID(UnityPlayer.currentActivity, "TJGDTUnion_APPID");
		BannerPosID = TJAndroid.GetMetaID(UnityPlayer.currentActivity, "TJGDTUnion_BannerPosID");
		InterstitialPosID = TJAndroid.GetMetaID(UnityPlayer.currentActivity, "TJGDTUnion_InterstitialPosID");
		InterstitialPosID2 = TJAndroid.GetMetaID(UnityPlayer.currentActivity, "TJGDTUnion_InterstitialPosID2");
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// SDK setup and the first readiness check run together on the UI thread, so the
				// polling handler is created there.
				GDTADManager.getInstance().initWith(UnityPlayer.currentActivity, APPID);
				WaitInit();
			}
		});

		 // Also posts to the UI thread, after the init runnable, so the container is added once
		 // the SDK setup call has run.
		 CreateBannerView();
	}

	/**
	 * Every 100 ms, checks whether getPM() and its getPOFactory() are both non-null. Each miss or
	 * exception schedules another check, with no limit. The first success creates the banner and
	 * both interstitial slots, once.
	 */
	void WaitInit() {
		if (waitInit == null)
			waitInit = new Handler();

		waitInit.postDelayed(new Runnable() {
			public void run() {
				try {
					if (GDTADManager.getInstance().getPM() != null) {
						if (GDTADManager
								.getInstance().getPM().getPOFactory() != null) {
							isInit = true;
							CreateBanner();
							tjInterstitial = new TJGDTUnion_InterstitialAD(APPID, InterstitialPosID);
							tjInterstitial2 = new TJGDTUnion_InterstitialAD(APPID, InterstitialPosID2);
						} else {
							WaitInit();
						}
					} else {
						WaitInit();
					}
				} catch (Exception e) {
					e.printStackTrace();
					WaitInit();
				}
			}
		}, 100);
	}

	/**
	 * Builds an empty overlay container, centred at the bottom, and adds it directly to the window
	 * so it floats over the Unity view. UpdateBannerPos and ShowBanner both rely on BVG and WM
	 * being set here.
	 */
	void CreateBannerView() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				BVG = new LinearLayout(UnityPlayer.currentActivity);
				WM = (WindowManager) UnityPlayer.currentActivity
						.getSystemService(Context.WINDOW_SERVICE);

				WindowManager.LayoutParams mWmParams = new WindowManager.LayoutParams();
				mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点
				mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 窗口外的触摸事件传给后面的窗口

				mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.alpha = 1f;
				mWmParams.format = PixelFormat.RGBA_8888;
				mWmParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				WM.addView(BVG, mWmParams);
			}
		});
	}
	
	/**
	 * Rebuilds the same flags and size with a new gravity. For example, Gravity.TOP |
	 * Gravity.CENTER_HORIZONTAL moves the banner to the top. updateViewLayout needs the container
	 * already added by CreateBannerView.
	 */
	public void UpdateBannerPos(final int gravity)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				WindowManager.LayoutParams mWmParams = new WindowManager.LayoutParams();
				mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点
				mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 窗口外的触摸事件传给后面的窗口

				mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.alpha = 1f;
				mWmParams.format = PixelFormat.RGBA_8888;
				mWmParams.gravity = gravity;
				WM.updateViewLayout(BVG, mWmParams);
			}
		});
	}

	@SuppressWarnings("deprecation")
	void CreateBanner() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The banner is only created and loaded here. ShowBanner is what puts it into the
				// container.
				banner = new BannerView(UnityPlayer.currentActivity, ADSize.BANNER, APPID, BannerPosID);
				banner.setADListener(new AbstractBannerADListener() {

					@Override
					public void onADReceiv() {
						// Only load success and failure reach Unity. A failure carries the SDK
						// error code as the third field.
						UnityPlayer
								.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Banner|RequestSuccess|");
					}

					@Override
					public void onNoAD(int errorCode) {
						UnityPlayer
								.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Banner|RequestFailed|" + errorCode);
					}

					@Override
					public void onADClicked() {
					}

					@Override
					public void onADCloseOverlay() {
					}

					@Override
					public void onADClosed() {
					}

					@Override
					public void onADExposure() {
					}

					@Override
					public void onADLeftApplication() {
					}

					@Override
					public void onADOpenOverlay() {
					}
				});
				banner.loadAD();				
			}
		});

	}

	/**
	 * The null check runs on the caller's thread. Until WaitInit's posted CreateBanner has
	 * assigned the banner, Unity gets "Banner|NoAD|" instead.
	 */
	public void ShowBanner(final boolean show) {
		
		if(banner != null)
		{
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Clearing first hides the banner when show is false, and it also keeps
					// addView from failing, since a view can have only one parent.
					BVG.removeAllViews();
					
					if(banner == null)
						CreateBanner();
					
					if(show)
					{
						// Each show triggers a fresh load of the banner before it is attached.
						banner.loadAD();
						BVG.addView(banner);
					}
				}
			});
		}		
		else
		{
			UnityPlayer
					.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Banner|NoAD|");
		}
	}

	/**
	 * Uses the first slot. The reply's last field echoes cbKey so Unity can match it to its
	 * request.
	 */
	public void ShowInterstitial(String cbKey) {
		if(tjInterstitial != null)
		{
			tjInterstitial.Show(cbKey);
		}
		else
		{
			UnityPlayer
			.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|NoAD|" + cbKey);
		}
	}
	
	/**
	 * Same flow as ShowInterstitial, using the slot built from TJGDTUnion_InterstitialPosID2.
	 */
	public void ShowInterstitial2(String cbKey) {
		if(tjInterstitial2 != null)
		{
			tjInterstitial2.Show(cbKey);
		}
		else
		{
			UnityPlayer
			.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|NoAD|" + cbKey);
		}
	}
	
	/**
	 * One self-refilling interstitial slot. Create loads an ad, isReady becomes true 500 ms after
	 * the ad arrives, and Show plays it only when ready. A close, or a failed load after a 2000 ms
	 * delay, starts a new Create. InterstitialCBKey holds the key from the latest Show and is
	 * attached to every callback.
	 */
	class TJGDTUnion_InterstitialAD
	{
		public boolean isReady = false;
		String APPID = "YOUR_GDT_APP_ID";
		String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
		String InterstitialCBKey = null;		
		Handler waitToLoad = null;
		InterstitialAD interstitial = null;
		
		public TJGDTUnion_InterstitialAD(String appID, String interstitialPosID) {
			APPID = appID;
			InterstitialPosID = interstitialPosID;
			
			Create();
		}
		
		public void Create() {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					
					// Releases the previous ad and cancels any pending ready timer or retry before
					// replacing them.
					Destroy();
					
					interstitial = new InterstitialAD(UnityPlayer.currentActivity,
							APPID, InterstitialPosID);
					interstitial.setADListener(new AbstractInterstitialADListener() {

						@Override
						public void onADReceive() {
							UnityPlayer
							.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|RequestSuccess|" + InterstitialCBKey);
							
							// Drops any earlier pending timer, so only the newest 500 ms delay
							// sets isReady.
							if(waitToLoad != null)
								waitToLoad.removeCallbacksAndMessages(null);
							else
								waitToLoad = new Handler();
							
							waitToLoad.postDelayed(new Runnable() {
								public void run() {
									isReady = true;
								}
							}, 500);
						}

						@Override
						public void onNoAD(int errorCode) {
							UnityPlayer
							.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|RequestFailed|" + InterstitialCBKey + "|" + errorCode);
							// A retry is scheduled only when no timer exists, so failures queue at
							// most one retry at a time. The retry clears waitToLoad so a later
							// failure can schedule again.
							if(waitToLoad == null)
							{
								waitToLoad = new Handler();
								waitToLoad.postDelayed(new Runnable() {
									public void run() {
										waitToLoad = null;
										Create();
									}
								}, 2000);
							}
						}

						@Override
						public void onADClicked() {
						}

						@Override
						public void onADClosed() {
							UnityPlayer
							.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|OnClose|" + InterstitialCBKey);
							
							// Starts loading the next ad right after a close, so the slot is
							// refilled for the next Show.
							Create();
						}

						@Override
						public void onADExposure() {
							UnityPlayer
							.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|OnExposure|" + InterstitialCBKey);
						}

						@Override
						public void onADLeftApplication() {
						}

						@Override
						public void onADOpened() {
						}
					});
					
					// Reset before loading, so Show answers NoAD until the new ad has arrived and
					// its 500 ms delay has passed.
					isReady = false;
					interstitial.loadAD();
				}
			});			
		}
		
		public void Destroy()
		{
			if(interstitial != null)
			{
				interstitial.destory();
			}
			
			if(waitToLoad != null)
				waitToLoad.removeCallbacksAndMessages(null);
			waitToLoad = null;
		}
		
		/**
		 * The key is stored before branching, so every later callback for this ad reports it. If
		 * the ad object does not exist yet, Show answers NoAD and also starts a new Create.
		 */
		public void Show(String key)
		{
			InterstitialCBKey = key;
			if(interstitial != null)
			{
				if(isReady)
				{
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
						public void run() {
							interstitial.show();
						}
					});
				}	
				else
				{
					UnityPlayer
					.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|NoAD|" + InterstitialCBKey);					
				}
			}
			else
			{
				UnityPlayer
				.UnitySendMessage("TJSDK", "TJGDTUnion_OnADCallBack", "Interstitial|NoAD|" + InterstitialCBKey);
				Create();
			}
		}		
	}

	/**
	 * The values go through static fields because the activity is started by an Intent and reads
	 * them in onCreate.
	 */
	public void ShowSplash(String cbKey) {
		ShowSplash(cbKey, null);
	}
	public void ShowSplash(String cbKey, String splashID) {
		if (splashID != null) {
			// A null splashID keeps whatever value was stored before. If none was ever set, the
			// activity reads TJGDTUnion_SplashPosID from the manifest.
			TJGDTUnion_SplashActivity.SplashPosID = splashID;
		}
		TJGDTUnion_SplashActivity.cbKey = cbKey;
		UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, TJGDTUnion_SplashActivity.class));
	}
}
