/*
 * Stand-in for the maker's image editor, whose editing screen would outgrow its callers: it hands
 * back the image unchanged, or fails when the file can't be decoded.
 */
package com.chu.edit.chu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImgEditSDK {
    public interface OnEditCallback {
        void result(boolean b, Bitmap img);
    }

    public static void Edit(Activity activity, String path, OnEditCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        callback.result(bitmap != null, bitmap);
    }
}
