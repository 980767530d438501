/*
 * A single static check of the debuggable flag in the running app's ApplicationInfo.
 */
package com.raltenia.ycimagehover.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {
    /**
     * True when the installed app is marked debuggable. Any exception, including one from a null
     * context, yields false.
     */
    public static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            int flag = info.flags;
            // A bit test on the flags word, so other flags that are set do not change the result.
            return (flag & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
