/*
 * Stand-in for the maker's screen capture library. A device screen capture can't be had here, so
 * it answers with a blank bitmap of the display's size.
 */
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class YYScreenCutSDK {
    public interface OnCutListener {
        void result(boolean success, Bitmap bmp);
    }

    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        listener.result(true, Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888));
    }
}
