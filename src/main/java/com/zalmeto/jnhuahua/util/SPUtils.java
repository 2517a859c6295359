/*
 * Reads and writes one preferences file for the store-comment flow, through a single shared
 * instance. setAdConfig copies four fields from the server's config. The other setters record
 * whether a comment was made, when the store was opened and whether an invite is on screen. Each
 * write uses apply, so it reaches memory at once and disk later, and every getter has a default
 * for a missing key.
 */
package com.zalmeto.jnhuahua.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.entity_internet.ADConfigInfoEntity;

/** The market-comment state and the settings that the ad config brings, kept in preferences. */
public class SPUtils {
    /**
     * Ten seconds: a return from the store sooner than this does not count as enough time to write
     * a comment.
     */
    private static final long MIN_STORE_TIME = 10 * 1000;
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call; the platform keeps one preferences object per name, so repeated
     * lookups return the same data.
     */
    private SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("market_comment", Context.MODE_PRIVATE);
    }

    /**
     * data must not be null. A null string field clears that key, so its getter falls back to
     * empty text.
     */
    public void setAdConfig(ADConfigInfoEntity.Data data) {
        preferences().edit().putInt("adSceneFloatStatus", data.adSceneFloatStatus)
                .putString("marketCommentPraise", data.marketCommentPraise)
                .putInt("marketCommentBenefit", data.marketCommentBenefit)
                .putString("adSceneConfigId", data.adSceneConfigId).apply();
    }

    public void setMarketCommented(boolean commented) {
        preferences().edit().putBoolean("marketCommented", commented).apply();
    }

    public boolean getMarketCommented() {
        return preferences().getBoolean("marketCommented", false);
    }

    public int getAdSceneFloatStatus() {
        return preferences().getInt("adSceneFloatStatus", 0);
    }

    public String getMarketCommentPraise() {
        return preferences().getString("marketCommentPraise", "");
    }

    /** Records when the store was opened for a comment. */
    public void setMarketCommentJumpTime(long time) {
        preferences().edit().putLong("marketCommentJumpTime", time).apply();
    }

    /** Whether the store has been open long enough since then for a comment to be written. */
    public boolean getMarketCommentTime() {
        // With no jump recorded the stored time is 0, so the difference is huge and the result is
        // true. For example, a jump at 100000 ms and a check at 108000 ms differ by 8000, which is
        // under 10000, so the result is false.
        return System.currentTimeMillis() - preferences().getLong("marketCommentJumpTime", 0) >= MIN_STORE_TIME;
    }

    public int getMarketCommentBenefit() {
        return preferences().getInt("marketCommentBenefit", 0);
    }

    public String getAdSceneConfigId() {
        return preferences().getString("adSceneConfigId", "");
    }

    public void setMarketCommentShowing(boolean showing) {
        preferences().edit().putBoolean("marketCommentShowing", showing).apply();
    }

    /**
     * Set true by MarketCommentUtils before it posts the invite, and cleared when the invite
     * screen is destroyed.
     */
    public boolean getMarketCommentShowing() {
        return preferences().getBoolean("marketCommentShowing", false);
    }
}
