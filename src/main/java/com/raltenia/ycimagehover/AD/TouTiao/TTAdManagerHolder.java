/*
 * Holds static, process-wide state for the TTAdSdk. init stores the app id and then calls doInit,
 * which runs TTAdSdk.init once per process. doInit then calls start if the SDK has not yet been
 * marked as started. get() asks ADSDK to initialize on the application context if that has not
 * happened, then returns the SDK's ad manager. The app id must be stored before buildConfig reads
 * it, and init always stores it first.
 */
package com.raltenia.ycimagehover.AD.TouTiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.ImageHoverApplication;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";
    private static boolean sInit;
    private static boolean sStart;
    /**
     * This is read only by buildConfig, so the value set by the first init call is the one the SDK
     * receives.
     */
    private static String mAPPID = "";

    public static TTAdManager get() {
        // This lets callers get the manager without first calling init. The setup is delegated to
        // ADSDK.
        if (!sInit) {
            ADSDK.getInstance().init(ImageHoverApplication.getContext());
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appid) {
        mAPPID = appid;
        doInit(context);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            Log.d(TAG, "ADSDK00=开始初始化广告");
            TTAdSdk.init(context, buildConfig(context));
            // Once set, sInit stays true, so later init calls still store a new app id but never
            // reconfigure the SDK.
            sInit = true;
        }
        if (!sStart) {
            start(context);
        }

    }

    public static void start(Context context) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "ADSDK00=开始初始化成功！");
            }

            @Override
            public void fail(int code, String msg) {
                // Clearing the flag lets a later doInit call try start again.
                sStart = false;
                Log.d(TAG, "ADSDK00=开始初始化失败：" + msg);
            }
        });
        // The SDK is marked as started as soon as the request is made, before any callback
        // arrives.
        sStart = true;
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(mAPPID)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .appName(context.getPackageName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(true)
                .build();
    }
}
