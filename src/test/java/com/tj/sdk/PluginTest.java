package com.tj.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Runs each test with the game's Unity activity started, as Unity starts it before its C# calls the
 * plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {

	UnityPlayerActivity unity;

	@Before
	public void startUnity() {
		unity = Robolectric.setupActivity(UnityPlayerActivity.class);
	}

	/** The messages sent to Unity so far, as "object method message". */
	static List<String> sent() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The activity that the given one started last, by class name. */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
