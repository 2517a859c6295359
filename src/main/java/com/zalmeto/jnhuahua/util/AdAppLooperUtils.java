/*
 * A single shared instance keeps a weak link to the latest screen and one task that reposts itself
 * on the main looper. showInsertAd removes any pending run before queueing the first one, so
 * calling it again restarts the count instead of doubling the loop. stop, reached through
 * AdChaPingAppLooperUtils, only removes the queued run.
 */
package com.zalmeto.jnhuahua.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalmeto.jnhuahua.MyApplication;

import java.lang.ref.WeakReference;

/**
 * Loops interstitials on a screen: while the start-up ad is on, one shows every popupTimes_draw
 * seconds until the screen finishes, the comment benefit is granted or the loop is stopped.
 */
public class AdAppLooperUtils {
    /**
     * Package-visible so AdChaPingAppLooperUtils can stop the loop without creating an instance.
     */
    static AdAppLooperUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak so the pending task does not keep a finished screen alive; each getInstance call
     * replaces it.
     */
    private WeakReference<Activity> activity;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            Activity current = activity.get();
            MyApplication app = MyApplication.getInstance();
            // Returning without reposting ends the loop until showInsertAd is called again.
            if (current == null || current.isFinishing() || SPUtils.getInstance().getMarketCommented()) {
                return;
            }
            if (app.ad_boo2) {
                app.initInsertAD(app.showAdId2, current, current.getWindow().getDecorView(), 1);
            }
            // The task reposts even while ad_boo2 is off, so the loop starts showing ads if the
            // flag turns on later. Math.max turns a zero or negative interval into 1 s:
            // popupTimes_draw 0 gives 1000 ms, and 60 gives 60000 ms.
            handler.postDelayed(this, Math.max(1, app.popupTimes_draw) * 1000L);
        }
    };

    public static AdAppLooperUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdAppLooperUtils();
        }
        instance.activity = new WeakReference<>(activity);
        return instance;
    }

    public void showInsertAd() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, Math.max(1, MyApplication.getInstance().popupTimes_draw) * 1000L);
    }

    void stop() {
        handler.removeCallbacks(task);
    }
}
