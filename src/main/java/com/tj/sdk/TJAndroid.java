/*
 * Java-side helpers built around UnityPlayer.currentActivity: a short toast, a yes/no quit dialog,
 * manifest meta-data lookup, launching the Unity activity, and typed key-value storage. GetMetaID
 * reads the application's meta-data entries, and IntoUnity uses one of those entries to choose
 * which activity to start. Every Save/Load pair uses the same private SharedPreferences file
 * "TJData", so a key should be read back with the type it was written with. SharedPreferences
 * throws ClassCastException when the stored type differs.
 */
package com.tj.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class TJAndroid {

	/**
	 * Uses the activity Unity currently holds, so it needs UnityPlayer.currentActivity to be set.
	 */
	public void ShowMessage(String msg) {
		Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_SHORT)
				.show();
	}

	public void QuitDialog() {

		AlertDialog.Builder normalDialog = new AlertDialog.Builder(
				UnityPlayer.currentActivity);
		normalDialog.setTitle("提示");
		normalDialog.setMessage("是否退出游戏？");
		normalDialog.setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Answering yes ends the whole process with System.exit rather than just
						// finishing the activity.
						System.exit(0);
					}
				});
		normalDialog.setNegativeButton("否",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		normalDialog.show();
	}

	/**
	 * Instance wrapper that needs no Context argument and delegates to the static overload with
	 * the current Unity activity.
	 */
	public String GetMetaID(String id)
	{
		return GetMetaID(UnityPlayer.currentActivity, id);
	}
	/**
	 * Returns the string value of the manifest meta-data key id. If the package lookup fails it
	 * returns the initial empty string. Bundle.getString gives null for a key that is missing or
	 * not stored as a string.
	 */
	public static String GetMetaID(Context context, String id) {

		String value = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString(id);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static void IntoUnity(Context currentActivity)
	{
		// A missing or empty TJSDK_UnityClassName falls back to the stock UnityPlayerActivity.
		// Otherwise the value must be the fully qualified name of an activity class.
		String ClassName = GetMetaID(currentActivity, "TJSDK_UnityClassName");
		if(TextUtils.isEmpty(ClassName))
		{
			currentActivity.startActivity(new Intent(currentActivity,UnityPlayerActivity.class)); 
		}
		else
		{
			try {
				Class<?> activityClass = Class.forName(ClassName);
				currentActivity.startActivity(new Intent(currentActivity,activityClass)); 
			} catch (ClassNotFoundException e) {
				// If the class cannot be loaded, no activity is started and only the stack trace
				// is printed.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * commit writes synchronously, so the value is on disk when this method returns.
	 */
	public static void SaveData(Context currentActivity,String key, String Value)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putString(key, Value);
		et.commit();
	}
	
	/**
	 * Returns null when the key was never saved.
	 */
	public static String LoadDataString(Context currentActivity,String key)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		return sp.getString(key, null);
	}
	
	
	public static void SaveData(Context currentActivity,String key, int value)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putInt(key, value);
		et.commit();
	}
	
	/**
	 * A missing key reads as 0, which cannot be told apart from a stored 0. The float and boolean
	 * loaders behave the same way with 0 and false.
	 */
	public static int LoadDataInt(Context currentActivity,String key)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}
	
	public static void SaveData(Context currentActivity,String key, float value)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putFloat(key, value);
		et.commit();
	}
	
	public static float LoadDataFloat(Context currentActivity,String key)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		return sp.getFloat(key, 0);
	}
	
	
	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public static void SaveData(Context currentActivity,String key, Boolean value)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putBoolean(key, value);
		et.commit();
	}
	
	public static Boolean LoadDataBoolean(Context currentActivity,String key)
	{
		SharedPreferences sp = currentActivity.getSharedPreferences("TJData", Activity.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
}
