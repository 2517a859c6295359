/*
 * Shows a message in a toast and picks the long or short duration from one flag; the Toast API
 * needs a looper thread.
 */
package com.zalmeto.jnhuahua.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** longTime shows the message for longer. */
    public static void showToast(String msg, boolean longTime, Context context) {
        Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
