/*
 * Asks the ad SDK, through TTAdManagerHolder, for an ad native bound to this activity and loads
 * the reward video as soon as the activity is created. The listener's two callbacks are the only
 * way the activity ends.
 */
package com.raltenia.ycimagehover.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.raltenia.ycimagehover.AD.ADSDK;

/**
 * Shows the reward ad for the stored first reward id, then reports through
 * ADSDK.mOnADResultListener and closes.
 */
public class TTRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(ADSDK.getT_REWARD_VIDEO_ID1(this), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and message are appended straight after the prefix, with no
                // separator between them.
                report(false, "激励广告失败：" + code + message);
            }

            @Override
            public void onAdClose() {
                report(true, "激励广告关闭");
            }
        });
    }

    /**
     * Both callbacks share this method. When the static listener is unset, the result is dropped,
     * but the activity still finishes.
     */
    private void report(boolean success, String msg) {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(success, msg);
        }
        finish();
    }
}
