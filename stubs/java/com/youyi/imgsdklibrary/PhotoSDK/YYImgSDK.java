/*
 * Stand-in for the maker's image picker library: opens the system image picker and copies the
 * chosen image into the given folder.
 */
package com.youyi.imgsdklibrary.PhotoSDK;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    public interface OnPicListener {
        void result(boolean success, String errorMsg, List<ImageBean> imageList);
    }

    private final ComponentActivity activity;

    private YYImgSDK(ComponentActivity activity) {
        this.activity = activity;
    }

    public static YYImgSDK getInstance(ComponentActivity activity) {
        return new YYImgSDK(activity);
    }

    /**
     * The system picker gives one image at a time, whatever count asks for.
     */
    public void chosePic(String dir, boolean camera, int count, OnPicListener listener) {
        activity.getActivityResultRegistry().register("YYImgSDK", new ActivityResultContracts.GetContent(), (Uri uri) -> {
            List<ImageBean> list = new ArrayList<>();
            if (uri == null) {
                listener.result(false, "没有选择图片", list);
                return;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath());
                list.add(new ImageBean(file.getAbsolutePath()));
                listener.result(true, "", list);
            } catch (Exception e) {
                listener.result(false, e.getMessage(), list);
            }
        }).launch("image/*");
    }
}
