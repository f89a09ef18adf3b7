/*
 * Checks that the video ad answers NoAD after Init with an empty app key, and that after Init with
 * a key it plays, reporting finish and then detail close under the same key.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class TJLanmeiVideoTest extends PluginTest {

	static final String AD = "TJSDK TJLanmeiVideo_OnADCallBack ";

	@Test
	public void videoPlaysOnceTheSdkHasAnAppKey() {
		TJLanmeiVideo video = new TJLanmeiVideo();
		video.Init("", "channel");
		video.PlayStimulateVideo("k");
		video.Init("YOUR_APP_KEY", "channel");
		video.PlayStimulateVideo("k");
		idle(0);
		assertEquals(List.of(AD + "StimulateVideo|NoAD|k", AD + "StimulateVideo|PlayFinish|k",
				AD + "StimulateVideo|DetailClose|k"), sent());
	}
}
