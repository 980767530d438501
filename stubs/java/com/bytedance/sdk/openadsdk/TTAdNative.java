/*
 * Stand-in for the TouTiao ad SDK: loads a splash or a reward ad for an ad id. There is no ad
 * network, so a loaded ad has nothing to play and ends at once; without an id the load fails.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onAdSkip();

        void onAdTimeOver();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onAdClose();
    }

    /**
     * Calls back at once, unlike the real SDK, which fetches the ad over the network first.
     */
    public void loadSplashAd(String codeId, SplashAdListener listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40004, "广告位ID为空");
        } else {
            listener.onAdTimeOver();
        }
    }

    public void loadRewardVideoAd(String codeId, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40004, "广告位ID为空");
        } else {
            listener.onAdClose();
        }
    }
}
