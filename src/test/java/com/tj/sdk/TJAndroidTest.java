/*
 * Tests TJAndroid against the Unity activity that PluginTest starts. It covers the toast, the quit
 * dialog's texts and its no button, and reading manifest meta-data. It also checks which activity
 * IntoUnity starts, and values of four types that are saved and loaded back, with defaults for
 * keys never saved.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.unity3d.player.UnityPlayerActivity;

public class TJAndroidTest extends PluginTest {

	@Test
	public void showMessageToastsIt() {
		new TJAndroid().ShowMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitDialogAsksAndNoClosesIt() {
		// No activity is passed here, unlike the static calls below that take unity.
		new TJAndroid().QuitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
		assertEquals("是", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the click posted to the main looper before isShowing is read.
		idle(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void getMetaIDReadsTheManifest() {
		// The instance call reads the meta-data value for the key; the static call shows that an
		// absent key gives null.
		assertEquals("YOUR_GDT_APP_ID", new TJAndroid().GetMetaID("TJGDTUnion_APPID"));
		assertNull(TJAndroid.GetMetaID(unity, "TJSDK_UnityClassName"));
	}

	@Test
	public void intoUnityStartsTheDefaultOrTheNamedActivity() {
		TJAndroid.IntoUnity(unity);
		assertEquals(UnityPlayerActivity.class.getName(), started(unity));

		// Edits the package's meta-data in place, so IntoUnity reads the new class name on its
		// next call.
		PackageInfo info = shadowOf(unity.getPackageManager()).getInternalMutablePackageInfo(unity.getPackageName());
		// Any existing activity class does as the target; this one is simply a known class.
		info.applicationInfo.metaData.putString("TJSDK_UnityClassName", TJUMSocial_ShareActivity.class.getName());
		TJAndroid.IntoUnity(unity);
		assertEquals(TJUMSocial_ShareActivity.class.getName(), started(unity));

		// A class name that doesn't exist starts nothing, so no intent is recorded.
		info.applicationInfo.metaData.putString("TJSDK_UnityClassName", "com.tj.sdk.NoSuchActivity");
		TJAndroid.IntoUnity(unity);
		assertNull(started(unity));
	}

	@Test
	public void savedDataLoadsBackAndUnsavedKeysGiveDefaults() {
		// The overload is picked by the value's static type: String, int, float and Boolean.
		TJAndroid.SaveData(unity, "name", "tj");
		TJAndroid.SaveData(unity, "level", 7);
		TJAndroid.SaveData(unity, "volume", 0.5f);
		TJAndroid.SaveData(unity, "music", Boolean.TRUE);
		assertEquals("tj", TJAndroid.LoadDataString(unity, "name"));
		assertEquals(7, TJAndroid.LoadDataInt(unity, "level"));
		assertEquals(0.5f, TJAndroid.LoadDataFloat(unity, "volume"), 0);
		assertEquals(Boolean.TRUE, TJAndroid.LoadDataBoolean(unity, "music"));

		// Keys never saved give null, 0, 0f and false.
		assertNull(TJAndroid.LoadDataString(unity, "none"));
		assertEquals(0, TJAndroid.LoadDataInt(unity, "none"));
		assertEquals(0f, TJAndroid.LoadDataFloat(unity, "none"), 0);
		assertEquals(Boolean.FALSE, TJAndroid.LoadDataBoolean(unity, "none"));
	}
}
