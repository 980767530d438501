/*
 * Static getters for the device brand, the model and the Android release string, read from the
 * Build constants.
 */
package com.raltenia.ycimagehover.Utils;

import android.os.Build;

public class PhoneUtil {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
