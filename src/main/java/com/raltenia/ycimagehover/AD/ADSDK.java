/*
 * Decides whether an ad screen opens and which one, using a config fetched from a remote app-info
 * service and kept in the "DataUtil_1" shared preferences. showAD first checks the network, then
 * fetches the config and stores the ad type and every ad id. It then compares the combined update
 * tags with this build's manifest channel to set the static mHideAD flag, and hands off to
 * checkAndShowAD. checkAndShowAD applies the debug-build and install-age gates before adNow and
 * adMethod start a TT splash or reward-video activity. freshAD runs the same fetch and store
 * without showing anything, while the preference entries, mHideAD, mUpdateTags and the singleton's
 * init flag carry state between calls.
 */
package com.raltenia.ycimagehover.AD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.raltenia.ycimagehover.AD.TouTiao.TTAdManagerHolder;
import com.raltenia.ycimagehover.AD.TouTiao.TTRewardVideoActivity;
import com.raltenia.ycimagehover.AD.TouTiao.TTSplashActivity;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.Utils.DataUtil;
import com.raltenia.ycimagehover.Utils.DebugUtil;
import com.raltenia.ycimagehover.Utils.LogUtil;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Singleton holding the ad flow; the per-network ids live in shared preferences, and the static
 * String fields below only serve as the getters' fallbacks until a server value has been stored.
 */
public class ADSDK {
    private static final String TAG = "ADSDK00";

    //为true时不初始化广告SDK，也不展示广告
    public static boolean mHideAD = false;
    //是否初始化了广告SDK
    private boolean mHasInitAD;
    //广告结果回调
    public static OnADResultListener mOnADResultListener;
    public static String appFlag = "ycimagehover";

    /**
     * Read once, when the class is first loaded, from the manifest meta-data key "CHANNEL"; the
     * application context must already be available at that moment. If the key is missing or empty
     * the value is "BG", so a build without the entry never matches the OP, HW or VV prefixes in
     * checkAndShowAD.
     */
    public static String channel = getMetaDataValue(ImageHoverApplication.getContext(), "CHANNEL");
    public static String HOST = "https://www.appmaker.example/download";
    //广告类型 0 展示广点通  1展示头条 2头条广点通交替展示
    private static final int ADTYPE_GDT=0;
    /**
     * These values must match the integers the server sends as adtype, since getADType returns the
     * stored server value unchanged and adMethod switches on it; any other number falls through
     * the switch and no ad opens.
     */
    private static final int ADTYPE_TT=1;
    private static final int ADTYPE_TTAndGDT=2;
    //头条广告appId
    public static String T_APPID = "YOUR_TT_APP_ID";
    //头条广告开屏广告id
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    //头条广告激励广告id1
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    //头条广告激励广告id2
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    //头条广告激励广告id3
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    //头条广告激励广告id4
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    //头条广告激励广告id5
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";

    //广点通广告appId
    public static String G_APPID="YOUR_GDT_APP_ID";
    //**********************************
    //广点通广告id
    //广点通广告开屏广告Id
    public static String G_SPLASH_ID="YOUR_GDT_SPLASH_ID";
    //广点通广告激励广告id1
    public static String G_REWARD_VIDEO_ID1="YOUR_GDT_REWARD_VIDEO_ID";
    //广点通广告激励广告id2
    public static String G_REWARD_VIDEO_ID2="YOUR_GDT_REWARD_VIDEO_ID";
    //广点通广告激励广告id3
    public static String G_REWARD_VIDEO_ID3="YOUR_GDT_REWARD_VIDEO_ID";
    //广点通广告激励广告id4
    public static String G_REWARD_VIDEO_ID4="YOUR_GDT_REWARD_VIDEO_ID";
    //广点通广告激励广告id5
    public static String G_REWARD_VIDEO_ID5="YOUR_GDT_REWARD_VIDEO_ID";

    /**
     * Returns the named manifest meta-data string, or "BG" when the package lookup throws, when
     * there is no meta-data bundle, or when the entry is null or empty.
     */
    public static String getMetaDataValue(Context context, String name) {
        String value = "BG";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before reading the key.
            String o = appInfo.metaData != null ? appInfo.metaData.getString(name) : null;
            if (!TextUtils.isEmpty(o)) value = o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Starts empty, so before any successful fetch the "nodelay" test in checkAndShowAD is false
     * and the channel rules decide. A failed fetch leaves the previous value in place.
     */
    private static String mUpdateTags = "";

    /**
     * Rebuilt from null on every adMethod call; a null value after the switch means no ad screen
     * was chosen.
     */
    private Intent mIntent;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    /**
     * Created eagerly during class initialisation, after channel; getInstance only reads it at
     * call time, so the field order does not matter to callers.
     */
    private static final ADSDK ourInstance = new ADSDK();

    private ADSDK() {

    }


    /**
     * 初始化广告
     *
     * @param context
     */
    public void init(Context context) {
        // Once a server response sets mHideAD to true, every later init call returns here,
        // including the one at the start of adMethod. mHasInitAD limits the real work to once per
        // process.
        if (mHideAD || mHasInitAD) {
            return;
        }
        // Set before the SDK call, so an exception from TTAdManagerHolder.init is logged and the
        // init is never attempted again in this process.
        mHasInitAD = true;
        try {
            // The app id comes from preferences, so a call made before any fetch uses the T_APPID
            // placeholder fallback.
            TTAdManagerHolder.init(context, ADSDK.getT_APPID(ImageHoverApplication.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     *
     * @param context
     * @param isSplash 是否是开屏
     */
    public void showAD(final Context context, final boolean isSplash, final OnADFinishListener onADFinishListener) {
        // With no network the config is not fetched and the listener receives false at once. init
        // still runs here, but it returns early if mHideAD is already true or init has already
        // happened.
        if (!isNetworkConnected(ImageHoverApplication.getContext())) {
            getInstance().init(ImageHoverApplication.getContext());
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
            return;
        }
        // Each call fetches the remote config, stores every id and the ad type, and only then
        // decides whether to show. The ad activity reads those ids from storage, so the stores
        // must come before checkAndShowAD.
        YYHttpSDK.getInstance().getAPPInfo(ImageHoverApplication.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
            @Override
            public void result(boolean success, String des, AppInfoBean appInfoBean) {
                // Three outcomes reach this callback: success with a bean, success with a null
                // bean, and failure. Only the first updates the stored config and mHideAD; the
                // other two show an ad with whatever ids were stored earlier.
                if (success){
                    if (appInfoBean != null){
                        // Shared with the rest of the app through DataUtil; it is overwritten on
                        // each successful fetch.
                        DataUtil.appInfoBean = appInfoBean;
                        setADType(ImageHoverApplication.getContext(), appInfoBean.getAdtype());
                        setT_APPID(ImageHoverApplication.getContext(), appInfoBean.getT_app_id());
                        setT_SPLASH_ID(ImageHoverApplication.getContext(), appInfoBean.getT_splash_id());
                        setT_REWARD_VIDEO_ID1(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id01());
                        setT_REWARD_VIDEO_ID2(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id02());
                        setT_REWARD_VIDEO_ID3(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id03());
                        setT_REWARD_VIDEO_ID4(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id04());
                        setT_REWARD_VIDEO_ID5(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id05());
                        setG_APPID(ImageHoverApplication.getContext(), appInfoBean.getG_app_id());
                        setG_SPLASH_ID(ImageHoverApplication.getContext(), appInfoBean.getG_splash_id());
                        setG_REWARD_VIDEO_ID1(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id01());
                        setG_REWARD_VIDEO_ID2(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id02());
                        setG_REWARD_VIDEO_ID3(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id03());
                        setG_REWARD_VIDEO_ID4(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id04());
                        setG_REWARD_VIDEO_ID5(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id05());
                        // Java string concatenation turns a null getter result into the text
                        // "null", so the combined string is empty only when all five tags are
                        // empty strings. Example: tags "" , "MI02", "", "", "" give "MI02".
                        String updateTags = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv()
                                +appInfoBean.getUpdate_tag_op()+appInfoBean.getUpdate_tag_tt();
                        LogUtil.d(TAG, "AD版本：" + updateTags);
                        // Kept for checkAndShowAD, which looks for "nodelay" in it.
                        mUpdateTags = updateTags;
                        try {
                            // An empty tag string and a string that does not contain the channel
                            // lead to the same steps: ads are allowed, the SDK is initialised for
                            // splash calls, and checkAndShowAD decides.
                            if (TextUtils.isEmpty(updateTags)){
                                mHideAD = false;
                                if (isSplash) {
                                    getInstance().init(ImageHoverApplication.getContext());
                                }
                                checkAndShowAD(context, isSplash, onADFinishListener);
                            }else if (updateTags.contains(channel)){
                                mHideAD = true;
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(false);
                                }
                            }else{
                                mHideAD = false;
                                if (isSplash) {
                                    getInstance().init(ImageHoverApplication.getContext());
                                }
                                checkAndShowAD(context, isSplash, onADFinishListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    }else{
                        // A missing bean is treated like a failed request: ads stay enabled and
                        // the previously stored ids and type are used.
                        LogUtil.d(TAG, "应用查找错误：" + des);
                        mHideAD = false;
                        if (isSplash) {
                            getInstance().init(ImageHoverApplication.getContext());
                        }
                        checkAndShowAD(context, isSplash, onADFinishListener);
                    }
                }else{
                    LogUtil.d(TAG, "应用查找错误：" + des);
                    mHideAD = false;
                    if (isSplash) {
                        getInstance().init(ImageHoverApplication.getContext());
                    }
                    checkAndShowAD(context, isSplash, onADFinishListener);
                }
            }
        });

    }

    // 获取安装时间
    public int getInstallHour(Context context){
        // Stays 0 if the package lookup fails, and that result keeps the OP, HW and VV splash gate
        // closed.
        long h = 0;
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
            long firstInstallTime = packageInfo.firstInstallTime;
            // Integer division truncates to whole hours. Example: an install 90 minutes ago gives
            // 5,400,000 ms, which becomes 1; an install 59 minutes ago gives 0.
            h = ( System.currentTimeMillis()-firstInstallTime)/60/60/1000;
        } catch ( PackageManager.NameNotFoundException e ){
            e.printStackTrace();
        }
        // The int cast could only lose data for an install age beyond about 245,000 years, so it
        // does not matter in practice.
        return (int)h;
    }

    /**
     * Refreshes and stores the remote config without showing an ad. It never changes mHideAD. The
     * result is true only when a bean was received and stored.
     */
    public void freshAD(final Context context,final OnADFinishListener onADFinishListener){
        // Unlike showAD, this path does not call init when there is no network.
        if (!isNetworkConnected(ImageHoverApplication.getContext())) {
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
            return;
        }
        YYHttpSDK.getInstance().getAPPInfo(ImageHoverApplication.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
            @Override
            public void result(boolean success, String des, AppInfoBean appInfoBean) {
                if (success){
                    if (appInfoBean != null){
                        // Stores the same fields in the same order as showAD, so a later showAD
                        // made while offline or after a failed fetch still finds current ids.
                        DataUtil.appInfoBean = appInfoBean;
                        setADType(ImageHoverApplication.getContext(), appInfoBean.getAdtype());
                        setT_APPID(ImageHoverApplication.getContext(), appInfoBean.getT_app_id());
                        setT_SPLASH_ID(ImageHoverApplication.getContext(), appInfoBean.getT_splash_id());
                        setT_REWARD_VIDEO_ID1(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id01());
                        setT_REWARD_VIDEO_ID2(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id02());
                        setT_REWARD_VIDEO_ID3(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id03());
                        setT_REWARD_VIDEO_ID4(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id04());
                        setT_REWARD_VIDEO_ID5(ImageHoverApplication.getContext(), appInfoBean.getT_reward_id05());
                        setG_APPID(ImageHoverApplication.getContext(), appInfoBean.getG_app_id());
                        setG_SPLASH_ID(ImageHoverApplication.getContext(), appInfoBean.getG_splash_id());
                        setG_REWARD_VIDEO_ID1(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id01());
                        setG_REWARD_VIDEO_ID2(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id02());
                        setG_REWARD_VIDEO_ID3(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id03());
                        setG_REWARD_VIDEO_ID4(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id04());
                        setG_REWARD_VIDEO_ID5(ImageHoverApplication.getContext(), appInfoBean.getG_reward_id05());
                        String updateTags = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv()
                                +appInfoBean.getUpdate_tag_op()+appInfoBean.getUpdate_tag_tt();
                        LogUtil.d(TAG, "AD版本：" + updateTags);
                        // Updating mUpdateTags here changes the "nodelay" test of the next splash
                        // request, even though mHideAD stays unchanged.
                        mUpdateTags = updateTags;
                        if (onADFinishListener != null) {
                            onADFinishListener.result(true);
                        }
                    }else{
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }else{
                    if (onADFinishListener != null) {
                        onADFinishListener.result(false);
                    }
                }
            }
        });
    }
    /**
     * 是否有网络
     * @param context
     * @return
     */
    public  boolean isNetworkConnected(Context context) {
        // A null context and the absence of an active network both give false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // isAvailable reports whether a connection is possible, which is not the same as
                // confirmed connectivity, so a true result can still be followed by a failed
                // fetch.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Every path ends in exactly one listener call: false from a gate, or the value passed by
     * adNow.
     */
    private void checkAndShowAD(Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        // Debug builds stop here for both splash and reward requests, after the config has already
        // been stored.
        if (DebugUtil.isDebugVersion(ImageHoverApplication.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
            return;
        }
        LogUtil.d(TAG, "开始展示广告：" + isSplash + "：" + ADSDK.getT_APPID(ImageHoverApplication.getContext()));
        if (isSplash) {
            // Splash only: "nodelay" anywhere in the last stored tags skips the install-age rule
            // for every channel.
            if (mUpdateTags.contains("nodelay")) {//不延迟
                adNow(context, isSplash, onADFinishListener);
            } else if (channel.startsWith("OP") || channel.startsWith("HW") || channel.startsWith("VV")) {//这些渠道安装满1小时后才展示开屏广告
                // Uses whole hours from getInstallHour, so the splash first becomes possible 60
                // minutes after first install.
                if (getInstallHour(context) >= 1) {
                    adNow(context, isSplash, onADFinishListener);
                } else {
                    LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + channel);
                    if (onADFinishListener != null) {
                        onADFinishListener.result(false);
                    }
                }
            } else {
                adNow(context, isSplash, onADFinishListener);
            }
        } else {
            // Reward requests skip both the "nodelay" and install-age checks.
            adNow(context, isSplash, onADFinishListener);
        }
    }

    /**
     * Turns the two-argument ad result into the single-flag finish callback. The finish listener
     * receives true whenever adMethod reports back, whatever success value it passes; the outcome
     * appears only in the log.
     */
    private void adNow(final Context context, boolean isSplash, final OnADFinishListener onADFinishListener) {
        adMethod(context, isSplash, new OnADResultListener() {
            @Override
            public void result(boolean success, String msg) {
                LogUtil.d(TAG, "测试结果：" + success + "：" + msg);
                if (onADFinishListener != null) {
                    onADFinishListener.result(true);
                }
            }
        });
    }

    /**
     * Picks the activity from the stored ad type and starts it, or reports false at once when none
     * was chosen.
     */
    private void adMethod(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        // Normally a no-op, since showAD already ran init for splash calls; for reward calls this
        // may be the first init. It returns early when mHideAD is true.
        getInstance().init(ImageHoverApplication.getContext());
        // Kept in a static field so code outside this call can reach the listener; in this file it
        // is called directly only on the no-intent path.
        this.mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(ImageHoverApplication.getContext()));
        mIntent = null;
        //广告类型 0 展示广点通  1展示头条 2广点通头条交替展示
        switch (getADType(ImageHoverApplication.getContext())) {
            case ADTYPE_TT:
                if (isSplash) {
                    //头条开屏
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an
                    // Activity, such as the application context; without it startActivity throws.
                    mIntent = new Intent(context, TTSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    //头条激励
                    mIntent = new Intent(context, TTRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            // Alternates between networks using a stored flag that defaults to true. Each call
            // flips it, so the sequence is TT, none, TT, none, and so on, and it survives restarts
            // because it lives in preferences.
            case ADTYPE_TTAndGDT:
                if (isSplash) {
                    //头条和广点通交替开屏
                    boolean showGDT = getShowGDT(ImageHoverApplication.getContext());
                    if (showGDT) {//展示头条
                        setShowGDT(ImageHoverApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TTSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {//展示广点通
                        // The GDT turn only flips the flag and leaves mIntent null, so the check
                        // below reports false for it.
                        setShowGDT(ImageHoverApplication.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                    }
                } else {
                    //头条和广点通交替激励
                    boolean showGDT = getShowGDTReword(ImageHoverApplication.getContext());
                    if (showGDT) {//展示头条
                        setShowGDTReword(ImageHoverApplication.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TTRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDTReword(ImageHoverApplication.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                    }
                }
                break;
            // Nothing is started for type 0, so the null-intent check reports false for every
            // request.
            case ADTYPE_GDT:
                break;
        }
        // No GDT ad screen is built here, so a GDT turn reports that no ad was shown.
        if (mIntent == null) {
            onADResultListener.result(false, "没有可展示的广告");
            return;
        }
        // Started with the context passed to showAD, not the application context used everywhere
        // else.
        context.startActivity(mIntent);
    }

    /**
     * Receives false when no ad was attempted because of the network, hidden, debug or install-age
     * gates, or an exception; true once adMethod has reported back.
     */
    public interface OnADFinishListener {
        void result(boolean finish);
    }

    /**
     * success and msg come from adMethod or from whoever holds the static mOnADResultListener.
     */
    public interface OnADResultListener {
        void result(boolean success, String msg);
    }

    /**
     * All the setters below write synchronously with commit, so the stored value can be read back
     * immediately by the next getter.
     */
    public static void setGDTRewardNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setGDTRewardNum", num).commit();
    }

    /**
     * Defaults to 1 when nothing has been stored.
     */
    public static int getGDTRewardNum(Context context) {
        SharedPreferences sp =context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setGDTRewardNum", 1);
    }

    public static void setTTRewardNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setTTRewardNum", num).commit();
    }

    public static int getTTRewardNum(Context context) {
        SharedPreferences sp =context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getInt("setTTRewardNum", 1);
    }
    public static void setShowGDT(Context content, boolean b) {
        SharedPreferences sp = content.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowGDT", b).commit();
    }

    /**
     * Defaults to true, which makes the first alternated splash a TT one.
     */
    public static boolean getShowGDT(Context content) {
        SharedPreferences sp = content.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context content, boolean b) {
        SharedPreferences sp = content.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putBoolean("setShowGDTReword", b).commit();
    }

    /**
     * Defaults to true, which makes the first alternated reward a TT one.
     */
    public static boolean getShowGDTReword(Context content) {
        SharedPreferences sp = content.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setShowGDTReword", true);
    }


    //****************头条广告************************
    //头条广告appId
    public static void setT_APPID(Context context, String str) {
        // A null str from the server is stored as-is; getString then returns null, because a key
        // that is present overrides the fallback.
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_APPID", str).commit();
    }

    public static String getT_APPID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // The placeholder fallback applies only until the first successful fetch stores a value.
        return sp.getString("setT_APPID", ADSDK.T_APPID);
    }


    //头条广告开屏广告id
    public static void setT_SPLASH_ID(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_SPLASH_ID", str).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_SPLASH_ID", ADSDK.T_SPLASH_ID);
    }


    //头条广告激励广告id1
    public static void setT_REWARD_VIDEO_ID1(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID1", str).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID1", ADSDK.T_REWARD_VIDEO_ID1);
    }


    //头条广告激励广告id2
    public static void setT_REWARD_VIDEO_ID2(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID2", str).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID2", ADSDK.T_REWARD_VIDEO_ID2);
    }

    //头条广告激励广告id3
    public static void setT_REWARD_VIDEO_ID3(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID3", str).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID3", ADSDK.T_REWARD_VIDEO_ID3);
    }
    //头条广告激励广告id4
    public static void setT_REWARD_VIDEO_ID4(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID4", str).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID4", ADSDK.T_REWARD_VIDEO_ID4);
    }
    //头条广告激励广告id5
    public static void setT_REWARD_VIDEO_ID5(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setT_REWARD_VIDEO_ID5", str).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setT_REWARD_VIDEO_ID5", ADSDK.T_REWARD_VIDEO_ID5);
    }

    //***************广点通广告************************
    //广点通广告appId
    public static void setG_APPID(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_APPID", str).commit();
    }

    /**
     * Written on every fetch and read back here, though the ad flow in this file never reads it.
     */
    public static String getG_APPID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_APPID", ADSDK.G_APPID);
    }



    //广点通广告开屏广告id
    public static void setG_SPLASH_ID(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_SPLASH_ID", str).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_SPLASH_ID", ADSDK.G_SPLASH_ID);
    }


    //广点通广告激励广告id1
    public static void setG_REWARD_VIDEO_ID1(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID1", str).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID1", ADSDK.G_REWARD_VIDEO_ID1);
    }

    //广点通广告激励广告id2
    public static void setG_REWARD_VIDEO_ID2(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID2", str).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID2", ADSDK.G_REWARD_VIDEO_ID2);
    }

    //广点通广告激励广告id3
    public static void setG_REWARD_VIDEO_ID3(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID3", str).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID3", ADSDK.G_REWARD_VIDEO_ID3);
    }
    //广点通广告激励广告id4
    public static void setG_REWARD_VIDEO_ID4(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID4", str).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID4", ADSDK.G_REWARD_VIDEO_ID4);
    }
    //广点通广告激励广告id5
    public static void setG_REWARD_VIDEO_ID5(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putString("setG_REWARD_VIDEO_ID5", str).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sp.getString("setG_REWARD_VIDEO_ID5", ADSDK.G_REWARD_VIDEO_ID5);
    }


    /**
     * Written from the server's adtype on every successful fetch, before any show decision is
     * made.
     */
    public static void setADType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        sp.edit().putInt("setADType", type).commit();
    }

    /**
     * Read twice in adMethod, once for logging and once for the switch; both reads see the same
     * committed value.
     */
    public static int getADType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // ADTYPE_TT until the first server response is stored.
        return sp.getInt("setADType", ADTYPE_TT);
    }

    /**
     * 将文件中的内容读入到字符串中
     *
     * @param f 需要读取的文件
     * @return 读取的字符串
     */
    public static String readFileToString(File f) {
        // A missing file gives null, while a file that exists but fails to open or read gives
        // whatever text was collected before the failure, possibly "".
        if (f.exists()) {
            String readcontent = "";
            InputStream instream = null;
            BufferedReader buffreader = null;
            try {
                // The platform default charset decodes the bytes, since no charset is given to
                // InputStreamReader.
                instream = new FileInputStream(f);
                buffreader = new BufferedReader(new InputStreamReader(instream));
                String line = "";
                try {
                    // readLine removes "\r\n" or "\n", and the loop then appends "\n", so a file
                    // holding "a\r\nb" returns "a\nb\n".
                    while ((line = buffreader.readLine()) != null) {
                        // Plain concatenation copies the whole string on each line, so cost grows
                        // with the square of the line count. Each line keeps its line break.
                        readcontent += line + "\n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // If the FileInputStream constructor failed, buffreader is null here; the
                    // resulting exception is caught by the catch below, and instream is left
                    // unclosed.
                    buffreader.close();
                    instream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached even after a read error, so the caller cannot tell a partial read from a
            // complete one.
            return readcontent;
        }
        return null;
    }
}
