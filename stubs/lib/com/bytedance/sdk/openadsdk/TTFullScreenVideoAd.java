package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for a Pangle full-screen ad: showing it shows nothing, then closes. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Pangle opens an ad screen here; this stub shows nothing and only posts onAdShow, then
        // onAdClose.
        TTAdNative.MAIN.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
