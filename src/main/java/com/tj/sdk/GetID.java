/*
 * Looks up Android resource ids by name at runtime, so code can reach layouts, styles, views and
 * other resources without compiled constants. Each public getter passes a fixed resource type to
 * getResId. getResId searches only the calling context's own package for that name and type, and
 * check logs an error under the "unity" tag when no match is found, then returns the id unchanged.
 */
package com.tj.sdk;

import android.content.Context;
import android.content.res.Resources;

import com.umeng.socialize.utils.Log;

public final class GetID {


    public static final int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getString(Context context, String name) {
        return getResId(context, name, "string");
    }

    public static int getColor(Context context, String name) {
        return getResId(context, name, "color");
    }

    public static int getDrawable(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getIdLayout(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getDimen(Context context, String name) {
        return getResId(context, name, "dimen");
    }

    public static int getStyle(Context context, String name) {
        return getResId(context, name, "style");
    }

    public static int getRaw(Context context, String name) {
        return getResId(context, name, "raw");
    }

    public static int getAnim(Context context, String name) {
        return getResId(context, name, "anim");
    }

    public static int getXml(Context context, String name) {
        return getResId(context, name, "xml");
    }

    /**
     * The name must be the bare resource name, such as "gdt_splash", because the type and package
     * are supplied separately.
     */
    private static int getResId(Context context, String name, String type) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int resId = resources.getIdentifier(name, type, packageName);
        return check(name, type, resId);
    }

    // Logs an error when the resource lookup returned no id
    private static int check(String name, String type, int resId) {
        // getIdentifier returns 0 for an unknown name. That 0 is still returned after logging, so
        // callers must not pass it on as a real id.
        if (resId == 0) {
            Log.e("unity", "resource " + name + ", type " + type + " undefined.");
        }
        return resId;
    }
}
