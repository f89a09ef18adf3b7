package com.md.videosdkshell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.md.listener.OnPlayListenner;

/**
 * Stand-in for the video ad SDK. No video is fetched: a video can play once init had a non-empty app
 * key, and playing one reports, on the main looper, the play finished and then the detail closed.
 */
public class VideoSdk {

	private static boolean canPlay = false;

	public static void init(Context context, String appKey, String channel) {
		canPlay = !TextUtils.isEmpty(appKey);
	}

	public static boolean isCanPlay() {
		return canPlay;
	}

	public static void playInterstitialVideo(OnPlayListenner listener) {
		play(listener);
	}

	public static void playStimulateVideo(OnPlayListenner listener) {
		play(listener);
	}

	private static void play(OnPlayListenner listener) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(listener::onPlayFinish);
		handler.post(listener::onVideoDetailClose);
	}
}
