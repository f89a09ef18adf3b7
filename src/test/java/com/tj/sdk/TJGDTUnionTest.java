/*
 * Tests the ad plug-in against the ad SDK stubs, which fill an ad only when both the app id and
 * the position id are non-empty. Each case checks the messages sent to Unity's TJSDK object. Each
 * splash case also checks that the splash activity starts the Unity activity and finishes, whether
 * or not an ad was shown. Banner and interstitial cases check what is reported before Init, after
 * loading, and after an interstitial closes.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.unity3d.player.UnityPlayerActivity;

public class TJGDTUnionTest extends PluginTest {

	/**
	 * The prefix of each ad message: object, method and a space, then the payload separated by
	 * pipes.
	 */
	static final String AD = "TJSDK TJGDTUnion_OnADCallBack ";

	/**
	 * SplashPosID and cbKey are static and some tests set them, so they are reset before each test
	 * to keep one test's values out of the next.
	 */
	@Before
	public void forgetSplash() {
		TJGDTUnion_SplashActivity.SplashPosID = null;
		TJGDTUnion_SplashActivity.cbKey = null;
	}

	void runSplash(Intent intent) {
		TJGDTUnion_SplashActivity splash = Robolectric.buildActivity(TJGDTUnion_SplashActivity.class, intent)
				.setup().get();
		// 5000 ms outlasts the splash's display time, so the dismissal and the start of Unity have
		// both run.
		idle(5000);
		assertEquals(UnityPlayerActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchShowsTheSplashThenStartsUnity() {
		runSplash(null);
		// With no key set, the splash reports null as its key.
		assertEquals(List.of(AD + "Splash|OnDismissed|null"), sent());
	}

	@Test
	public void splashWithoutPosIDStillStartsUnity() {
		// An empty position id makes the stub report no ad, yet the activity still has to hand
		// over to Unity.
		TJGDTUnion_SplashActivity.SplashPosID = "";
		runSplash(null);
		assertEquals(List.of(AD + "Splash|NoAD|null"), sent());
	}

	@Test
	public void showSplashFromTheGameAnswersWithItsKey() {
		new TJGDTUnion().ShowSplash("k", "YOUR_SPLASH_POS_ID");
		Intent intent = shadowOf(unity).getNextStartedActivity();
		assertEquals(TJGDTUnion_SplashActivity.class.getName(), intent.getComponent().getClassName());
		// Runs the splash with the very intent that ShowSplash started, and its dismissal answers
		// with the key k.
		runSplash(intent);
		assertEquals(List.of(AD + "Splash|OnDismissed|k"), sent());
	}

	@Test
	public void bannerLoadsAfterInitThenShowsHidesAndMoves() {
		TJGDTUnion gdt = new TJGDTUnion();
		// Before Init there is no loaded banner, so showing one reports NoAD with an empty key.
		gdt.ShowBanner(true);
		assertEquals(List.of(AD + "Banner|NoAD|"), sent());

		gdt.Init();
		// 1000 ms lets the posted load results arrive.
		idle(1000);
		assertTrue(sent().contains(AD + "Banner|RequestSuccess|"));
		gdt.ShowBanner(true);
		// Showing puts the banner in BVG as its first child; hiding empties BVG.
		assertEquals(gdt.banner, gdt.BVG.getChildAt(0));
		gdt.UpdateBannerPos(Gravity.TOP);
		assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) gdt.BVG.getLayoutParams()).gravity);
		gdt.ShowBanner(false);
		assertEquals(0, gdt.BVG.getChildCount());
	}

	@Test
	public void interstitialShowsClosesAndReloads() {
		TJGDTUnion gdt = new TJGDTUnion();
		// Asked before Init, this reports NoAD with the key early, and it is the first message of
		// the test (checked last).
		gdt.ShowInterstitial("early");
		gdt.Init();
		idle(1000);
		gdt.ShowInterstitial("k");
		assertTrue(sent().contains(AD + "Interstitial|OnExposure|k"));

		// Closing the dialog makes the stub report OnClose, and the plug-in then loads the next
		// ad, tagged with the key k of the ad just shown.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle(0);
		gdt.ShowInterstitial("soon");
		List<String> sent = sent();
		assertEquals(List.of(AD + "Interstitial|OnClose|k", AD + "Interstitial|RequestSuccess|k",
				AD + "Interstitial|NoAD|soon"), sent.subList(sent.size() - 3, sent.size()));
		assertEquals(AD + "Interstitial|NoAD|early", sent.get(0));
	}

	@Test
	public void failedReloadAfterAClosedInterstitialIsRetried() {
		TJGDTUnion gdt = new TJGDTUnion();
		gdt.Init();
		idle(1000);
		gdt.ShowInterstitial("k");
		// An empty position id makes the reload after closing fail with the stub's code 5004.
		gdt.tjInterstitial.InterstitialPosID = "";
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle(0);
		assertTrue(sent().contains(AD + "Interstitial|RequestFailed|k|5004"));

		// Restoring the id lets the retry succeed within 2500 ms, so the next show is exposed.
		gdt.tjInterstitial.InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
		idle(2500);
		gdt.ShowInterstitial("again");
		assertTrue(sent().contains(AD + "Interstitial|OnExposure|again"));
	}
}
