/*
 * Shows bitmaps as draggable overlay windows, and checks or requests the permission to draw over
 * other apps. init must run first, because the stored context builds every view and window, and
 * both permission methods return early without it. showimgs adds an image with a hidden edit/send
 * bar. A tap toggles the bar, a drag moves the window, and two taps within EXIT_TIMEOUT
 * milliseconds remove the window and drop the image's entry from the JSON list saved under
 * "GPICS". hasOp reports whether overlays are allowed, and openOp opens the system page that
 * grants it.
 */
package com.raltenia.ycimagehover.Utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.Page.Imgs.Edit;
import com.raltenia.ycimagehover.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FloatManger {
    /**
     * Gap in milliseconds: a second tap this close to the last toggling tap destroys the window
     * instead of toggling the bar.
     */
    private static final int EXIT_TIMEOUT = 300;
    /**
     * Set by init; showimgs, hasOp and openOp all read it.
     */
    private static Context context;
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

    public static void init(Context c) {
        context = c;
    }


    /**
     * Each call creates a separate window with its own params, listener and tap timing, so several
     * images can float at once and move independently.
     */
    public static void showimgs(Context c, Long imgid, Bitmap bitmap, String imgpaths, int position) {
        // Views come from the stored context, while c is used only to start Edit and to share.
        // A destroyed image is dropped from the "GPICS" list by its imgid.
        LinearLayout floatView = new LinearLayout(context);
        floatView.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setMaxWidth(25);
        imageView.setPadding(5, 5, 5, 5);
        imageView.setBackgroundResource(R.drawable.border03);

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView editButton = new TextView(context);
        TextView sendButton = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        editButton.setGravity(Gravity.CENTER);
        sendButton.setGravity(Gravity.CENTER);
        editButton.setLayoutParams(params1);
        sendButton.setLayoutParams(params1);
        // Heights are in pixels and text sizes in scaled pixels, so the bar's proportions vary
        // with screen density.
        editButton.setHeight(70);
        sendButton.setHeight(70);
        editButton.setTextSize(16);
        sendButton.setTextSize(16);
        editButton.setText("编辑");
        sendButton.setText("发送");
        editButton.setBackgroundResource(R.drawable.bianhua03);
        sendButton.setBackgroundResource(R.drawable.bianhua03);
        buttonBar.addView(editButton);
        buttonBar.addView(sendButton);
        // The bar starts hidden, and only a tap on the image shows it.
        buttonBar.setVisibility(View.GONE);

        floatView.addView(imageView);
        floatView.addView(buttonBar);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(c, Edit.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or Android refuses the start.
                if (!(c instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The id goes in as a boxed Long extra under "imgid".
                intent.putExtra("imgid", imgid);
                c.startActivity(intent);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtil.info("发送");
                ImageHoverApplication.getInstance().Share_img(c, imgpaths);

            }
        });


        // A missing init call leaves context null, so this line throws before any window is added.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        // 创建一个WindowManager.LayoutParams对象，用于设置弹窗的位置和大小
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);


        // The listener keeps the window offset and raw touch point from ACTION_DOWN, so each move
        // is applied relative to where the drag began; returning true on DOWN is what lets MOVE
        // and UP reach this listener.
        imageView.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
            // Starts at 0, so the first tap always counts as a single tap that toggles the bar.
            long lastTapTime = 0;
            @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            initialX = params.x;
                            initialY = params.y;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Example: DOWN at raw (100, 200) with params at (0, 0), then a MOVE
                            // to (130, 260), puts the window at (30, 60).
                            int moveX = (int) (event.getRawX() - initialTouchX);
                            int moveY = (int) (event.getRawY() - initialTouchY);
                            params.x= initialX + moveX;
                            params.y= initialY + moveY;
                            // 更新LayoutParams的位置
                            windowManager.updateViewLayout(floatView, params);
                            return true;
                        case MotionEvent.ACTION_UP:
                            // Exact equality of the raw coordinates decides what counts as a tap,
                            // so any movement, even one pixel, skips tap handling.
                            if (initialTouchX == event.getRawX() && initialTouchY == event.getRawY()) {
                                // The view is removed and added again so the new TOP|START gravity
                                // takes effect, after which x and y count from the top-left
                                // corner.
                                params.gravity = Gravity.TOP | Gravity.START;
                                windowManager.removeView(floatView);//从容器里删除view
                                windowManager.addView(floatView, params);


                                // 单击切换按钮栏，快速双击则销毁该悬浮图片
                                if (System.currentTimeMillis() - lastTapTime > EXIT_TIMEOUT) {
                                    lastTapTime = System.currentTimeMillis();
                                    if (buttonBar.getVisibility() == View.GONE) {
                                        buttonBar.setVisibility(View.VISIBLE);
                                    } else {
                                        buttonBar.setVisibility(View.GONE);
                                    }
                                } else {

                                    windowManager.removeView(floatView);//从容器里删除view


                                    List<Img> photoList = null;
                                    // A stored string exactly one character long is not parsed and
                                    // an empty list is used; any other value is parsed as a JSON
                                    // array of Img.
                                    if (ImageHoverApplication.getInstance().getStringData("GPICS").length() == 1) {
                                        photoList = new ArrayList<>();
                                    } else {
                                        Gson gson = new Gson();
                                        Type apiResponseType = new TypeToken<List<Img>>() {
                                        }.getType();
                                        photoList = gson.fromJson(ImageHoverApplication.getInstance().getStringData("GPICS"), apiResponseType);
                                    }
                                    // The removal happens inside the log message, so deleting this
                                    // line also stops the entry from being dropped from the saved
                                    // list.
                                    Log.d("测试", "测试在此" + photoList.size() + "个图片" + photoList.removeIf(e -> imgid.equals(e.getId())));
                                    // size() runs before removeIf inside the message, so the
                                    // logged count is taken before removal; the list is written
                                    // back even when no entry matched.
                                    ImageHoverApplication.getInstance().setStringData("GPICS", new Gson().toJson(photoList));
                                    ToastUtil.info("销毁");
                                    // break leaves the switch, and the method then returns true at
                                    // its end.
                                    break;

                                }

                            }
                            return true;
                        default:
                            // Other actions, such as ACTION_CANCEL, are not consumed.
                            return false;
                    }
                    return true;
                }
            }
        );


        // The window is added only after both listeners are set, and it starts at the params'
        // default offset of 0, 0.
        windowManager.addView(floatView, params);


    }


    //全局开关与否
    public static boolean hasOp() {//获取开关
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        // Used by the paths that do not return early, such as when no AppOpsManager is available.
        boolean result = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            result = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager == null) {
                result = true;
            } else {
                // 反射去获取权限状态 (获取权限/校验权限)
                Class<?> clazz;
                Field field;
                Method checkOp;
                try {
                    clazz = Class.forName("android.content.Context");
                    field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    Object fieldValue = null;
                    field.setAccessible(true);
                    // 获取APP_OPS_SERVICE
                    fieldValue = field.get(clazz);
                    if (!(fieldValue instanceof String)) {
                        return false;
                    }
                    // 通过反射取到checkOp,就可以获取权限列表
                    Method getSystem = clazz.getMethod("getSystemService", String.class);
                    Object aa = getSystem.invoke(context, fieldValue);
                    clazz = Class.forName("android.app.AppOpsManager");
                    Field field2 = clazz.getDeclaredField("MODE_ALLOWED");
                    field2.setAccessible(true);
                    checkOp = clazz.getMethod("checkOp", int.class, int.class, String.class);
                    // 24 为悬浮窗权限 (OP_SYSTEM_ALERT_WINDOW)
                    int result1 = (Integer) checkOp.invoke(aa, 24, Binder.getCallingUid(), context.getPackageName());
                    int yes = field2.getInt(clazz);
                    if (result1 == yes) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    // Any reflection failure, such as a missing field or method, is reported as no
                    // permission.
                    return false;
                }
            }
        }
        return result;
    }

    /**
     * Does nothing without a stored context; otherwise it copies a label to the clipboard and
     * opens the overlay-permission page for this package through its package: URI. NEW_TASK is
     * added because the stored context need not be an Activity, and a failed start is only
     * printed, so callers learn the outcome only by calling hasOp again.
     */
    public static void openOp() {
        if (context == null) {
            return;
        }
        ImageHoverApplication.getInstance().CopyToClipboard("图片悬浮");
        Log.d("测试", "测试在此kkk");
        try {
            //开启设置页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
