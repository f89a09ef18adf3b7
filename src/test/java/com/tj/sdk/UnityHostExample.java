/*
 * Walks through the whole plug-in as a host would. It launches the app's launcher intent into the
 * splash activity and waits for it to hand over to Unity. It then makes the game's calls in turn
 * and prints each result. Each activity the plug-in starts is built with open, so later calls run
 * against it. ShadowLog.stream sends the log, and with it every message to Unity, to standard
 * output.
 */
package com.tj.sdk;

import static com.tj.sdk.PluginTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, run by the README's start command: Android launches the launcher activity and
 * opens each activity that the plug-in starts; the game's C# makes its calls and the player taps.
 * Every message sent to Unity is printed as it comes, as "I/UnityPlayer: TJSDK method message".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		// Set first; anything logged before this line is not printed.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = Robolectric.buildActivity(TJGDTUnion_SplashActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		// Long enough for the splash to be dismissed and to start Unity.
		idle(5000);
		// unity is the activity that the later calls are given.
		Activity unity = open(splash);

		TJAndroid tj = new TJAndroid();
		tj.ShowMessage("hello");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("TJGDTUnion_APPID = " + tj.GetMetaID("TJGDTUnion_APPID"));
		TJAndroid.SaveData(unity, "level", 7);
		System.out.println("level = " + TJAndroid.LoadDataInt(unity, "level"));
		System.out.println("layout gdt_splash = " + GetID.getIdLayout(unity, "gdt_splash"));

		TJGDTUnion gdt = new TJGDTUnion();
		gdt.Init();
		idle(1000);
		gdt.ShowBanner(true);
		gdt.ShowInterstitial("level1");
		// Dismissing the interstitial reports its close, and the following idle lets the plug-in
		// load the next one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		idle(1000);
		// A splash shown mid-game: open builds it from unity, and once it ends, open builds the
		// Unity activity it started.
		gdt.ShowSplash("pause");
		splash = open(unity);
		idle(5000);
		unity = open(splash);

		TJLanmeiVideo video = new TJLanmeiVideo();
		video.Init("YOUR_APP_KEY", "channel");
		video.PlayStimulateVideo("reward");
		idle(0);

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		TJIAppPay pay = new TJIAppPay();
		// The key is given as Base64 of its PKCS#8 encoding, the form the order builder reads.
		pay.Init("YOUR_APP_ID", 1, 0,
				Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded()));
		// 600 cents shows up as a price of 6.0 in the order.
		pay.Pay(600, "Gems", "order1");
		idle(0);

		new TJUMSocial().Share("hello", "share1");
		open(unity);
		idle(100);
		// Item 1 on the board is WEIXIN_CIRCLE.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle(0);

		tj.QuitDialog();
		System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The negative button closes the dialog, so the last line prints false.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		System.out.println("dialog showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** Opens the next activity that {@code from} started, as Android does. */
	static Activity open(Activity from) throws ClassNotFoundException {
		// Expects from to have started an activity; otherwise intent is null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		System.out.println("started " + intent.getComponent().getClassName());
		// Loads the class the intent names and builds it with that intent through setup, so its
		// start-up runs as far as resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}
}
