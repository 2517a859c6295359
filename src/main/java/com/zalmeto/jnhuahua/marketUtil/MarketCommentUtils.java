package com.zalmeto.jnhuahua.marketUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalmeto.jnhuahua.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Invites a store comment: a task that, a minute after a screen starts, posts the invite while
 * the floating comment button is on and no comment was made; and the jump to the store.
 */
public class MarketCommentUtils {
    public static final long INVITE_DELAY = 60 * 1000;
    private static final MarketCommentUtils INSTANCE = new MarketCommentUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MarketCommentUtils getInstance() {
        return INSTANCE;
    }

    public void marketCommentLooperTask(Activity activity) {
        handler.postDelayed(() -> {
            SPUtils sp = SPUtils.getInstance();
            if (!activity.isFinishing() && !sp.getMarketCommented() && sp.getAdSceneFloatStatus() != 0
                    && !sp.getMarketCommentShowing()) {
                sp.setMarketCommentShowing(true);
                EventBus.getDefault().post(new MarketCommentEvent());
            }
        }, INVITE_DELAY);
    }

    /** Opens this app's page in the store; the store's return comes back with request code 1001. */
    public void marketComment(Activity activity) {
        SPUtils.getInstance().setMarketCommentJumpTime(System.currentTimeMillis());
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())), 1001);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有找到应用商店", Toast.LENGTH_SHORT).show();
        }
    }
}
