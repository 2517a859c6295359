/*
 * Small app helpers: reading a manifest meta-data string, the channel name stored under one such
 * key, and copying plain text to the clipboard.
 */
package com.zalmeto.jnhuahua.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalmeto.jnhuahua.MyApplication;

public class Utils {
    /** The manifest's meta-data value under key, or null when there is none. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing package, a missing meta-data bundle or a missing key all give null, and so
            // does a value that is not a string, such as a number.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannelName() {
        return getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
    }

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard, under a fixed label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
