/*
 * Offers two helpers on an activity's window. One turns only the light-status-bar flag on or off
 * and keeps every other system UI flag as it was; the other sets the bar's colour.
 */
package com.zalmeto.jnhuahua.util;

import android.app.Activity;
import android.view.View;

/** Colours the status bar and picks dark or light icons on it. */
public class StatusBarUtil {
    public static void setImmersiveStatusBar(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // A light status bar means dark icons, so darkIcons true sets the flag and false clears
        // it.
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
