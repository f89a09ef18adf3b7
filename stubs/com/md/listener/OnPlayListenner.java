package com.md.listener;

/**
 * Stand-in for the video ad SDK's play listener.
 */
public interface OnPlayListenner {

	void onDownloadAction();

	void onPlayFail(String errorMessage);

	void onPlayFinish();

	void onVideoDetailClose();
}
