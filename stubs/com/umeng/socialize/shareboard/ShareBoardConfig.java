package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

/**
 * Stand-in for the share SDK's board settings: only the listener called when the board closes.
 */
public class ShareBoardConfig {

	private PopupWindow.OnDismissListener onDismissListener;

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		onDismissListener = listener;
	}

	public PopupWindow.OnDismissListener getOnDismissListener() {
		return onDismissListener;
	}
}
