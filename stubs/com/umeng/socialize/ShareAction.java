package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Stand-in for the share SDK's share action. open shows a plain board listing the display list.
 * No platform is reached: picking one reports, on the main looper, the start, then a result where
 * the content at the same place in the content list has text, else an error. Closing the board
 * calls the config's dismiss listener.
 */
public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA[] platforms = {};
	private ShareContent[] contents = {};
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setContentList(ShareContent... contents) {
		this.contents = contents;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void open(final ShareBoardConfig config) {
		String[] names = new String[platforms.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms[i].name();
		}
		new AlertDialog.Builder(activity)
				.setItems(names, (dialog, which) -> share(which))
				.setOnDismissListener(dialog -> config.getOnDismissListener().onDismiss())
				.show();
	}

	private void share(int which) {
		final SHARE_MEDIA platform = platforms[which];
		final ShareContent content = which < contents.length ? contents[which] : null;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> listener.onStart(platform));
		if (content != null && !TextUtils.isEmpty(content.mText)) {
			handler.post(() -> listener.onResult(platform));
		} else {
			handler.post(() -> listener.onError(platform, new Throwable("no content to share on " + platform)));
		}
	}
}
