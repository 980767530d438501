/*
 * Eager singleton with two Glide-related helpers: one formats a byte count for display, the other
 * empties both of Glide's caches.
 */
package com.raltenia.ycimagehover.Tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.raltenia.ycimagehover.Handle.HandleData;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * A byte count as text, e.g. 512 gives "512B" and 1536 gives "1.50KB".
     */
    public String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below it or the unit reaches GB; larger values stay
        // in GB. For example, 2097152 divides twice to 2.0 and takes the MB unit.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Plain bytes drop any fraction through the long cast, so 512.9 shows as 512B.
        return i == 0 ? (long) size + units[0] : HandleData.formatTwoDecimals((float) size) + units[i];
    }

    /**
     * Call on the main thread: Glide clears its disk cache only off it, its memory cache only on it.
     */
    public void clearImageAllCache(Context context) {
        // Disk clearing runs on BackgroundExecutor and may still be going when this method
        // returns.
        BackgroundExecutor.execute(() -> Glide.get(context).clearDiskCache());
        Glide.get(context).clearMemory();
    }
}
