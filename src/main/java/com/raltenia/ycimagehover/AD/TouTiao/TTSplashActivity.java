/*
 * Loads a splash ad into an ad native created for this activity, right in onCreate. Three SDK
 * callbacks each end the activity with one reported result.
 */
package com.raltenia.ycimagehover.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.raltenia.ycimagehover.AD.ADSDK;

/**
 * Shows the splash ad for the stored splash id, then reports through ADSDK.mOnADResultListener
 * and closes.
 */
public class TTSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(ADSDK.getT_SPLASH_ID(this), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and message follow the prefix directly, with nothing between
                // them.
                report(false, "开屏广告失败：" + code + message);
            }

            // A skipped splash and one that ran its full time both count as success. Only onError
            // reports false.
            @Override
            public void onAdSkip() {
                report(true, "开屏广告跳过");
            }

            @Override
            public void onAdTimeOver() {
                report(true, "开屏广告结束");
            }
        });
    }

    /**
     * When no listener is set, the result is dropped, but finish still runs, so the screen never
     * stays open after an outcome.
     */
    private void report(boolean success, String msg) {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(success, msg);
        }
        finish();
    }
}
