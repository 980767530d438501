/*
 * Stand-in for the maker's file picker library: opens the system document picker for one file
 * type and copies the chosen file into the app's files folder.
 */
package com.youyi.yyfilepickerlibrary.SDK;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class YYPickSDK {
    public interface OnPickListener {
        void result(boolean success, String errorMsg, List<String> imageList);
    }

    private final ComponentActivity activity;

    private YYPickSDK(ComponentActivity activity) {
        this.activity = activity;
    }

    public static YYPickSDK getInstance(ComponentActivity activity) {
        return new YYPickSDK(activity);
    }

    /**
     * The system picker gives one file at a time, whatever count asks for.
     */
    public void choseFileList(int count, boolean showHidden, OnPickListener listener, String type) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        activity.getActivityResultRegistry().register("YYPickSDK", new ActivityResultContracts.OpenDocument(), (Uri uri) -> {
            List<String> list = new ArrayList<>();
            if (uri == null) {
                listener.result(false, "没有选择文件", list);
                return;
            }
            File file = new File(activity.getFilesDir(), System.currentTimeMillis() + "." + type);
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath());
                list.add(file.getAbsolutePath());
                listener.result(true, "", list);
            } catch (Exception e) {
                listener.result(false, e.getMessage(), list);
            }
        }).launch(new String[]{mime != null ? mime : "*/*"});
    }
}
