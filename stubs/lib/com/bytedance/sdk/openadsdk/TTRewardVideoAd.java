package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for a Pangle reward video: showing it plays nothing and runs the callbacks in order. */
public class TTRewardVideoAd {
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        // Pangle rewards only after a video is watched; this stub plays nothing and reports the
        // reward as verified at once, with error code 0.
        TTAdNative.MAIN.post(() -> {
            String name = adSlot.getMediationAdSlot().getRewardName();
            int amount = adSlot.getMediationAdSlot().getRewardAmount();
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, amount, name, 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
    }
}
