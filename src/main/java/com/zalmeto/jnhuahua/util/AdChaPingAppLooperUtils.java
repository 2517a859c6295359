/*
 * Each getInstance call makes a new object that holds its listener. destroyAD stops the shared
 * interstitial loop if one was ever created, then calls the listener, which must not be null.
 */
package com.zalmeto.jnhuahua.util;

/** Ends the looping interstitials, then tells its listener. */
public class AdChaPingAppLooperUtils {
    private final OnDestroyListener listener;

    public interface OnDestroyListener {
        void onDestroy();
    }

    private AdChaPingAppLooperUtils(OnDestroyListener listener) {
        this.listener = listener;
    }

    public static AdChaPingAppLooperUtils getInstance(OnDestroyListener listener) {
        return new AdChaPingAppLooperUtils(listener);
    }

    public void destroyAD() {
        if (AdAppLooperUtils.instance != null) {
            AdAppLooperUtils.instance.stop();
        }
        listener.onDestroy();
    }
}
