/*
 * Tests sharing through the share stubs. Share starts the share activity, which opens a board of
 * five platforms. Picking one reports onStart, then either onResult with the key or onError when
 * the text is empty. Closing the board, an activity result, or WeChat's return activity each
 * finishes.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.galvovex.hlddd.wxapi.WXEntryActivity;

public class TJUMSocialTest extends PluginTest {

	static final String SHARE = "TJSDK TJUMSocial_OnShareResult ";

	TJUMSocial_ShareActivity share(String text) {
		new TJUMSocial().Share(text, "k");
		// Builds the share activity from the intent that Share started, as Android would.
		TJUMSocial_ShareActivity activity = Robolectric
				.buildActivity(TJUMSocial_ShareActivity.class, shadowOf(unity).getNextStartedActivity()).setup().get();
		// 100 ms gives the activity time to open its board.
		idle(100);
		return activity;
	}

	@Test
	public void pickingAPlatformSharesAndAnswersWithTheKey() {
		TJUMSocial_ShareActivity activity = share("hello");
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter platforms = board.getListView().getAdapter();
		assertEquals(5, platforms.getCount());
		// Items follow the display list order: SINA first, QZONE at 3 and QQ at 4.
		assertEquals("SINA", platforms.getItem(0));
		assertEquals("QQ", platforms.getItem(4));
		shadowOf(board).clickOnItem(4);
		idle(0);
		assertEquals(List.of(SHARE + "onStart|", SHARE + "onResult|k"), sent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPlatformWithoutContentGivesAnError() {
		// Empty text gives every platform empty content, so any pick errs; item 3 is QZONE.
		share("");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		idle(0);
		assertEquals(List.of(SHARE + "onStart|", SHARE + "onError|no content to share on QZONE"), sent());
	}

	@Test
	public void closingTheBoardOrAnActivityResultFinishes() {
		TJUMSocial_ShareActivity activity = share("hello");
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle(0);
		assertTrue(activity.isFinishing());

		activity = share("hello");
		// A result with request code 1 is enough to finish the activity.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatReturnFinishes() {
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
