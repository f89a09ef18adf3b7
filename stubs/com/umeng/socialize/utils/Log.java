package com.umeng.socialize.utils;

/**
 * Stand-in for the share SDK's logger: writes to the Android log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
