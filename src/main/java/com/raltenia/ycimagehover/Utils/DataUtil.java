/*
 * Keeps app settings and small runtime values in one place. Most pairs of static methods read and
 * write one key in the private SharedPreferences file "DataUtil_1", using commit so the value is
 * on disk before the setter returns, and each getter supplies its own default when the key is
 * absent. Other values live only in static fields and maps, such as OCRResult, the GPS fields,
 * autoID and the two per-package text maps, so every caller in the process shares them and they
 * reset when the process restarts. Only some accessors check the Context for null; the others
 * throw on a null Context.
 */
package com.raltenia.ycimagehover.Utils;

import android.content.Context;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

public class DataUtil {


    /**
     * A plain static field with no accessor here; it holds one value for the whole process and is
     * never saved.
     */
    public static String OCRResult;

    /**
     * Writes key "setFisrtData"; the getter defaults to true, so a fresh install reads true until
     * false is written.
     */
    public static void setFisrtData(Context c, boolean ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtData", ad).commit();
    }

    public static boolean getFisrtData(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtData", true);
    }


    //设置车联网白名单声音
    public static void setCarWhiteVoice(Context c, boolean ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCarWhiteVoice", ad).commit();
    }

    /**
     * Like getCarBlackVoice, this returns true when the flag was never stored.
     */
    public static boolean getCarWhiteVoice(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarWhiteVoice", true);
    }


    //设置车联网黑名单声音
    public static void setCarBlackVoice(Context c, boolean ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setCarBlackVoice", ad).commit();
    }

    public static boolean getCarBlackVoice(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarBlackVoice", true);
    }


    /**
     * The matching getter defaults to false, so only an explicit true write changes what it
     * returns.
     */
    public static void setKnowRecord(Context c, boolean ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord", ad).commit();
    }


    public static boolean getKnowRecord(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setKnowRecord", false);
    }


    //签名
    public static String getSign(Context c) {
        // Reads key "getSign"; when the key is absent it returns the lowercased built-in constant,
        // recomputed on every call.
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getSign", "YOUR_SIGN_KEY".toLowerCase());
    }


    /**
     * getUserRetist defaults to false when the flag was never written.
     */
    public static void setUserRetist(Context c, boolean ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setUserRetist", ad).commit();
    }


    public static boolean getUserRetist(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setUserRetist", false);
    }


    /**
     * Memory-only; it is null until some caller assigns it and is lost when the process restarts.
     */
    public static AppInfoBean appInfoBean;
    //广点通的
    public static void setGDT(Context c, boolean pay) {
        // A null Context skips the write silently, and getGDT then returns false; setLocked,
        // setLockOCR and setSupportHuaWerOCR follow the same pattern.
        if (c != null) {
            c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setGDT", pay).commit();
        }
    }

    public static boolean getGDT(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setGDT", false);
    }

    //锁屏时展示
    public static void setLocked(Context c, boolean pay) {
        if (c != null) {
            c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLocked", pay).commit();
        }
    }

    public static boolean getLocked(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocked", false);
    }

    //锁屏时OCR
    public static void setLockOCR(Context c, boolean pay) {
        if (c != null) {
            c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLockOCR", pay).commit();
        }
    }

    public static boolean getLockOCR(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockOCR", false);
    }


    //华为的使用OCR的状态
    public static void setSupportHuaWerOCR(Context c, boolean pay) {
        if (c != null) {
            c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setSupportHuaWerOCR", pay).commit();
        }
    }

    public static boolean getSupportHuaWerOCR(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR", false);
    }


    /**
     * The key is "AutoFloat" rather than the method name, and getFloat defaults to true.
     */
    public static void setFloat(Context c, boolean pay) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("AutoFloat", pay).commit();
    }


    public static boolean getFloat(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("AutoFloat", true);
    }

    /**
     * Unlike getNickName, this does not check the Context for null.
     */
    public static void setNickName(Context c, String NickName) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setNickName", NickName).commit();
    }

    public static String getNickName(Context c) {
        if (c == null) {
            return "";
        }
        // PhoneUtil.getBrand() runs on every call, even when a nickname is stored, because Java
        // evaluates the default argument before getString; a null Context returns "" instead.
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNickName", PhoneUtil.getBrand());

    }


    public static void setRecentBackFile(Context c, String photo) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setRecentBackFile", photo).commit();
    }

    public static String getRecentBackFile(Context c) {
        // Returns "" rather than null when no file was stored.
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setRecentBackFile", "");
    }


    //音色
    public static void setFre(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_fre", fresh).commit();
    }

    /**
     * Voice values are stored as strings, so callers must parse them; tone, speed and volume each
     * default to "50".
     */
    public static String getFre(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_fre", "50");
    }


    public static void setAPPID(Context ctx, String APPID) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setAPPID", APPID).commit();
    }


    public static String getAPPID(Context ctx) {
        // Returns the stored id, or the built-in constant when setAPPID was never called.
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setAPPID", "YOUR_GDT_APP_ID");
    }


    public static void setSpsID(Context ctx, String spsID) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setSpsID", spsID).commit();
    }


    public static String getSpsID(Context ctx) {
        // Same fallback pattern as getAPPID, under its own key "setSpsID".
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSpsID", "YOUR_GDT_SPLASH_POS_ID");
    }

    //拨号电话
    public static void setCallNum(Context ctx, String Num) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setCallNum", Num).commit();
    }

    public static String getCallNum(Context ctx) {
        // Returns "" when no number was stored.
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setCallNum", "");

    }


    //语速
    public static void setSpeed(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_speed", fresh).commit();
    }

    public static String getSpeed(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_speed", "50");
    }

    //音量
    public static void setVoice(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_voice", fresh).commit();
    }

    public static String getVoice(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_voice", "50");
    }

    //声音来源
    public static void setLanguage(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_language", fresh).commit();
    }

    public static String getLanguage(Context ctx) {
        // Defaults to "mandarin" when no value was stored.
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_language", "mandarin");
    }


    //朗读停顿时间
    public static void setQuietTime(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_quiet_time", fresh).commit();
    }

    public static String getQuietTime(Context ctx) {
        // Quiet time and stop time use separate keys, though both default to "3000".
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_quiet_time", "3000");
    }

    public static void setStopTime(Context ctx, String fresh) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("voice_stop_time", fresh).commit();
    }

    public static String getStopTime(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_stop_time", "3000");
    }


    /**
     * The key is the prefix plus Title, so Title "abc" gives "setDirectDataabc"; a null Title
     * gives "setDirectDatanull" through string concatenation.
     */
    public static void setDirectData(Context ctx, String Title, String data) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setDirectData" + Title, data).commit();
    }


    public static String getDirectData(Context ctx, String Title) {
        // Returns null when nothing was stored for this Title.
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDirectData" + Title, null);
    }


    /**
     * The "FloatData" prefix differs from the direct-data prefix, so the same Title in both groups
     * maps to two separate keys.
     */
    public static void setFloatData(Context ctx, String Title, String data) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("FloatData" + Title, data).commit();
    }


    public static String getFloatData(Context ctx, String Title) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("FloatData" + Title, null);
    }


    /**
     * Each Title has its own int counter, and the getter returns 200 for a Title that was never
     * set.
     */
    public static void setAutoReplyNum(Context ctx, String Title, int num) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setAutoReplyNum" + Title, num).commit();
    }


    public static int getAutoReplyNum(Context ctx, String Title) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAutoReplyNum" + Title, 200);
    }

    /**
     * Memory-only; it is null until setAutoID runs and is lost when the process restarts.
     */
    private static String autoID;


    public static void setAutoID(String AutoID) {
        autoID = AutoID;
    }


    public static String getAutoID() {
        return autoID;
    }

    public static void setPhoneNum(Context ctx, String PNum) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setPhoneNum", PNum).commit();
    }


    public static String getPhoneNum(Context ctx) {
        // Returns null, not "", when no number was stored.
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setPhoneNum", null);
    }



    /**
     * Maps a package name to one text; adding again for the same package replaces the old text.
     */
    private static Map<String, String> autoNoticText = new HashMap<String, String>();

    public static void addNoticTextAutoList(String pkg, String text) {
        // Null package or text is ignored, so the map never gets a null key or value through this
        // method.
        if (pkg == null || text == null) {
            return;
        }
        autoNoticText.put(pkg, text);
    }

    public static void removeNoticTextAutoList(String pkg) {
        if (pkg == null) {
            return;
        }
        autoNoticText.remove(pkg);
    }

    /**
     * Returns the live map, not a copy, so any change the caller makes is seen by later reads
     * here.
     */
    public static Map<String, String> getNoticTextAutoList() {
        return autoNoticText;
    }

    /**
     * Kept separate from the notice-text map, so the same package can have one entry in each.
     */
    private static Map<String, String> autoScreenText = new HashMap<String, String>();

    public static void addScreenTextAutoList(String pkg, String text) {
        if (pkg == null || text == null) {
            return;
        }
        autoScreenText.put(pkg, text);
    }

    public static void removeScreenTextAutoList(String pkg) {
        if (pkg == null) {
            return;
        }
        autoScreenText.remove(pkg);
    }

    public static Map<String, String> getScreenTextAutoList() {
        return autoScreenText;
    }


    //GPS位置经度纬度 地址
    private static double longitude;

    /**
     * Longitude and latitude are 0.0 until set and are never saved, so a 0.0 reading cannot be
     * told apart from an unset value.
     */
    public static void SetLongtitude(double la) {
        longitude = la;
    }

    public static double GetLongtitude() {
        return longitude;
    }


    private static double latitude;

    public static void setLatitude(double la) {
        latitude = la;
    }

    public static double GetLatitude() {
        return latitude;
    }


    /**
     * City and detail start as "" rather than null, so their getters return null only if null was
     * passed in.
     */
    private static String city = "";

    public static void SetLocationName(String la) {
        city = la;
    }

    public static String GetLocationName() {
        return city;
    }


    private static String locationDetail = "";

    public static void SetLocationDetail(String la) {
        locationDetail = la;
    }

    public static String GetLocationDetail() {
        return locationDetail;
    }



    /**
     * Defaults to false, so the guide counts as not shown until true is written.
     */
    public static void setHasShowGuide(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasShowGuide", ShowGuide).commit();
    }


    public static boolean getHasShowGuide(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasShowGuide", false);
    }


    public static void setPermission(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setPermission", ShowGuide).commit();
    }


    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean getPermission(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setPermission", false);
    }


    /**
     * Defaults to true until setFisrtTip(false) is stored.
     */
    public static void setFisrtTip(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip", ShowGuide).commit();
    }


    public static boolean getFisrtTip(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtTip", true);
    }


    /**
     * getHasLock defaults to true when the flag was never stored.
     */
    public static void setHasLock(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasLock", ShowGuide).commit();
    }


    public static boolean getHasLock(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasLock", true);
    }


    /**
     * This tip flag and the reply and question tip flags below each default to true until false is
     * written.
     */
    public static void setFirstKnowCikuTip(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowCikuTip", ShowGuide).commit();
    }


    public static boolean getFirstKnowCikuTip(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowCikuTip", true);
    }


    public static void setFirstKnowReplyTip(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowReplyTip", ShowGuide).commit();
    }


    public static boolean getFirstKnowReplyTip(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowReplyTip", true);
    }


    public static void setFirstKnowQuestionTip(Context ctx, boolean ShowGuide) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setFirstKnowQuestionTip", ShowGuide).commit();
    }


    public static boolean getFirstKnowQuestionTip(Context ctx) {
        return ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowQuestionTip", true);
    }


    /**
     * The value is stored under key "getUserID", the same key getUserID reads; getUserID returns
     * null when nothing was stored.
     */
    public static void setUserID(Context ctx, String UUID) {
        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("getUserID", UUID).commit();
    }

    public static String getUserID(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getUserID", null);
    }


    public static void setNowADNum(Context c, int ad) {
        c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setNowADNum", ad).commit();
    }


    /**
     * Defaults to 1 rather than 0 when no count was stored.
     */
    public static int getNowADNum(Context c) {
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setNowADNum", 1);
    }

    //没有权限获取的时候 先这么写
    public static void setUserIDNoPermission(Context ctx, String UUID) {

        ctx.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setUserIDNoPermission", UUID).commit();
    }

    public static String getUserIDNoPermission(Context c) {
        // The fallback is not saved: with no stored value, each call builds a new string from the
        // current time in milliseconds, so a time of 123 gives "123carlife", and two calls can
        // differ unless the result is stored with setUserIDNoPermission.
        return c.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setUserIDNoPermission", System.currentTimeMillis() + "carlife");


    }


}
