/*
 * Holds process-wide state and services for the app. onCreate stores the instance for the static
 * getters, starts MMKV and the utility library, and gives EasyHttp its base URL and a token
 * header, so it must run before any request or MMKV read. getADConfigInfo fetches the ad settings
 * and copies them into the public ad fields and into SPUtils before telling its listener; screens
 * then read those fields. initInsertAD and initOpenADExit post to a root view and share
 * showFullScreenAd, which loads a full-screen video ad and reports when it closes. getIsDelay
 * sends the same package and device body to a second endpoint and passes the result straight
 * through.
 */
package com.zalmeto.jnhuahua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;
import com.zalmeto.jnhuahua.custom.ExSimpleCallBack;
import com.zalmeto.jnhuahua.entity_internet.ADConfigInfoEntity;
import com.zalmeto.jnhuahua.entity_internet.WXLoginEntity;
import com.zalmeto.jnhuahua.marketUtil.IsDelayEntity;
import com.zalmeto.jnhuahua.util.OnAdKaiPingExitAppListener;
import com.zalmeto.jnhuahua.util.SPUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the screens share: the open activities and root views, the member and login state
 * and the ad settings that the server's ad config fills in. Starts the libraries in onCreate.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance and getContext return null before that point.
     */
    private static MyApplication instance;
    public static String umeng_App_Key = "YOUR_UMENG_APPKEY";
    /**
     * All false until getADConfigInfo succeeds.
     */
    public boolean ad_boo2, ad_boo5, ad_boo_draw, ad_boo_exit, ad_boo_reward;
    /**
     * Empty, not null, until the config arrives; after that they hold whatever the server sent.
     */
    public String showAdId2 = "", showAdId5 = "", showAdIdDraw = "", showAdIdExit = "", showAdIdReward = "";
    /**
     * Used as is until the server config replaces it.
     */
    public int popupTimes_draw = 30;
    public String dialogType = "";
    /**
     * Shared between screens by reference through the getters; nothing in this class adds or
     * removes entries.
     */
    private final List<Activity> allActivityList = new ArrayList<>();
    private final List<View> allRootViewList = new ArrayList<>();
    private final WXLoginEntity wxLoginEntity = new WXLoginEntity();
    private boolean vip;
    private boolean appRunning;
    private IWXAPI iwxapi;

    public interface OnHttpListener {
        void onSuccess(ADConfigInfoEntity body);

        void onError(Throwable throwable);
    }

    public interface OnADListener {
        void onSuccess(IsDelayEntity entity);

        void onError(Throwable e);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        com.blankj.utilcode.util.Utils.init(this);
        HttpHeaders headers = new HttpHeaders();
        // The token is read once here, so the common header carries the value held at start-up.
        headers.put("token", wxLoginEntity.getData().getToken());
        // The relative paths passed to EasyHttp.post below are sent against this base URL.
        EasyHttp.getInstance().setBaseUrl(getString(R.string.base_url)).addCommonHeaders(headers);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public List<Activity> getAllActivityList() {
        // Returns the live list, not a copy; callers change it in place.
        return allActivityList;
    }

    public List<View> getAllRootViewList() {
        return allRootViewList;
    }

    public String getWX_APP_ID() {
        return getString(R.string.wx_app_id);
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** No sign-in happens here: the entity's data stays empty, never null. */
    public WXLoginEntity getWxLoginEntity() {
        return wxLoginEntity;
    }

    public void setAPPRunning(boolean appRunning) {
        this.appRunning = appRunning;
    }

    /** Asks the server's ad config and fills the ad fields and the market-comment settings. */
    public void getADConfigInfo(Context context, LifecycleOwner owner, OnHttpListener listener) {
        // The request carries the package name and the device id as JSON fields, and bindLife ties
        // it to the owner's lifecycle.
        EasyHttp.post("/renren-api/api/getADConfigInfo")
                .bindLife(owner)
                .json("packageName", context.getPackageName())
                .json("deviceId", DeviceUtils.getUniqueDeviceId())
                .execute(new ExSimpleCallBack<ADConfigInfoEntity>(context) {
                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(ADConfigInfoEntity entity) {
                        // Copies each server value into its field and saves the data before
                        // calling the listener. That order means the listener, and anything it
                        // starts, already sees the new settings.
                        ADConfigInfoEntity.Data data = entity.getData();
                        ad_boo2 = data.ad_boo2;
                        showAdId2 = data.showAdId2;
                        ad_boo5 = data.ad_boo5;
                        showAdId5 = data.showAdId5;
                        ad_boo_draw = data.ad_boo_draw;
                        showAdIdDraw = data.showAdIdDraw;
                        popupTimes_draw = data.popupTimes_draw;
                        ad_boo_exit = data.ad_boo_exit;
                        showAdIdExit = data.showAdIdExit;
                        ad_boo_reward = data.ad_boo_reward;
                        showAdIdReward = data.showAdIdReward;
                        SPUtils.getInstance().setAdConfig(data);
                        listener.onSuccess(entity);
                    }
                });
    }

    /** Shows an interstitial through the ad SDK; safe from any thread. */
    public void initInsertAD(String adId, Activity activity, View rootView, int type) {
        // View.post runs the load on the main thread through the view's queue; type only labels
        // the close log line.
        rootView.post(() -> showFullScreenAd(adId, activity, () -> Log.i("ad", "interstitial " + type + " closed")));
    }

    /** Shows the exit ad, then tells the listener that it closed. */
    public void initOpenADExit(String adId, Activity activity, View rootView, OnAdKaiPingExitAppListener listener) {
        rootView.post(() -> showFullScreenAd(adId, activity, listener));
    }

    private void showFullScreenAd(String adId, Activity activity, OnAdKaiPingExitAppListener onClose) {
        // A new ad native is made from the given activity on each call, and the slot carries only
        // the code id.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(
                new AdSlot.Builder().setCodeId(adId).build(), ad -> {
                    // The close listener is set before the ad is shown so that its close event
                    // reaches onClose.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdClose() {
                            // The only place onClose runs, so a caller hears nothing if the ad
                            // never loads or never closes.
                            onClose.onAdClose();
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                });
    }

    /** Asks the server whether this device has already commented in the store. */
    public void getIsDelay(Context context, OnADListener listener) {
        // Unlike getADConfigInfo, this request is not bound to any lifecycle owner.
        EasyHttp.post("/renren-api/api/isDelay")
                .json("packageName", context.getPackageName())
                .json("deviceId", DeviceUtils.getUniqueDeviceId())
                .execute(new ExSimpleCallBack<IsDelayEntity>(context) {
                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(IsDelayEntity entity) {
                        // Passes the entity on unchanged; nothing is stored here.
                        listener.onSuccess(entity);
                    }
                });
    }
}
