/* Stand-in for the maker's permission library: asks the system whether a permission is granted. */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {
    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkHasPermission(String name) {
        return YYSDK.getInstance().getContext().checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
