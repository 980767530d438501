/*
 * Stand-in for the maker's app-info client. There is no server to ask here, so every request
 * fails on the main thread, as a failed request would.
 */
package com.youyi.yyhttplibrary.Core;

import android.os.Handler;
import android.os.Looper;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

public class YYHttpSDK {
    public interface OnAppInfoBeanListener {
        void result(boolean success, String des, AppInfoBean appInfoBean);
    }

    private static final YYHttpSDK instance = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return instance;
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.result(false, "没有可用的应用信息服务器：" + packageName, null));
    }
}
