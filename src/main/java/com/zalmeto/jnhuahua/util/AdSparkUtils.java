package com.zalmeto.jnhuahua.util;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad-attribution start-up: no SDK is reached here, the start is only logged. */
public class AdSparkUtils {
    private static final AdSparkUtils INSTANCE = new AdSparkUtils();

    public static AdSparkUtils getInstance() {
        return INSTANCE;
    }

    public void initAdSpark(Context context) {
        Log.i("AdSpark", "started for " + context.getPackageName());
    }
}
