package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, the engine that hosts this plug-in. It holds the activity the game
 * runs in, and writes each message meant for the game's C# to the Android log under this class's name.
 */
public class UnityPlayer {

	public static Activity currentActivity = null;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("UnityPlayer", gameObject + " " + methodName + " " + message);
	}
}
