/*
 * Forwards Unity calls to VideoSdk and reports each ad outcome back to Unity. Init hands the SDK
 * the current Unity activity. Each play method first asks VideoSdk.isCanPlay, then either starts
 * the video with a listener or reports NoAD at once. Every result goes to the TJSDK object's
 * TJLanmeiVideo_OnADCallBack as a pipe-separated string of ad kind, event and the caller's cbKey.
 */
package com.tj.sdk;

import com.md.listener.OnPlayListenner;
import com.md.videosdkshell.VideoSdk;
import com.unity3d.player.UnityPlayer;

public class TJLanmeiVideo {
	
	public void Init(String appKey,String channel)
	{
		VideoSdk.init(UnityPlayer.currentActivity, appKey,channel);
	}
	
	/**
	 * cbKey is echoed in every message so Unity can match results to this request; for example,
	 * cbKey "k1" and a failure "timeout" give "InterstitialVideo|PlayFail|k1|timeout".
	 */
	public void PlayInterstitialVideo(final String cbKey)
	{
		if(VideoSdk.isCanPlay())
		{
			VideoSdk.playInterstitialVideo(new OnPlayListenner() {
				@Override
				public void onDownloadAction() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","InterstitialVideo|DownloadAction|"+cbKey);
				}
				@Override
				public void onPlayFail(String errorMessage) {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","InterstitialVideo|PlayFail|"+cbKey+"|"+errorMessage);
				}
				@Override
				public void onPlayFinish() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","InterstitialVideo|PlayFinish|"+cbKey);
				}
				@Override
				public void onVideoDetailClose() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","InterstitialVideo|DetailClose|"+cbKey);
				}
			});
		}
		else
		{
			// No listener is registered on this path, so NoAD is the only message this call
			// produces.
			UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","InterstitialVideo|NoAD|"+cbKey);
		}
	}
	
	/**
	 * Same flow as PlayInterstitialVideo, with StimulateVideo as the first field of every message.
	 */
	public void PlayStimulateVideo(final String cbKey)
	{
		if(VideoSdk.isCanPlay())
		{
			VideoSdk.playStimulateVideo(new OnPlayListenner() {
				@Override
				public void onDownloadAction() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","StimulateVideo|DownloadAction|"+cbKey);
				}
				@Override
				public void onPlayFail(String errorMessage) {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","StimulateVideo|PlayFail|"+cbKey+"|"+errorMessage);
				}
				@Override
				public void onPlayFinish() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","StimulateVideo|PlayFinish|"+cbKey);
				}
				@Override
				public void onVideoDetailClose() {
					UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","StimulateVideo|DetailClose|"+cbKey);
				}
			});
		}
		else
		{
			UnityPlayer.UnitySendMessage("TJSDK","TJLanmeiVideo_OnADCallBack","StimulateVideo|NoAD|"+cbKey);
		}
	}
}
