/*
 * Stand-in for the changed copy of the float-ball library: the ball is an overlay window; a tap
 * on it opens or closes the row of menu icons, and a tap on an icon runs its action.
 */
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.List;

public class FloatBallManager {
    private static int ballSize = 60;
    private static int menuSize = 45;
    private static Drawable ballIcon;
    private static WindowManager windowManager;
    private static LinearLayout ball;
    private static LinearLayout menu;
    private static boolean showing;

    /**
     * Sizes are in dp.
     */
    public static void style(Activity activity, int size, Drawable icon) {
        ballSize = size;
        ballIcon = icon;
    }

    public static void setMenusize_(int size) {
        menuSize = size;
    }

    public static void initSinglePageFloatball(Activity activity, boolean showMenu, boolean dragable, List<MenuItem> menuItems) {
        hide();
        Context context = activity.getApplicationContext();
        float density = context.getResources().getDisplayMetrics().density;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ball = new LinearLayout(context);
        ball.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(ballIcon);
        icon.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        ball.addView(icon, (int) (ballSize * density), (int) (ballSize * density));
        menu = new LinearLayout(context);
        menu.setVisibility(View.GONE);
        for (MenuItem item : menuItems) {
            ImageView itemView = new ImageView(context);
            itemView.setImageDrawable(item.drawable);
            itemView.setOnClickListener(v -> item.action());
            menu.addView(itemView, (int) (menuSize * density), (int) (menuSize * density));
        }
        ball.addView(menu);
    }

    public static void show(Activity activity) {
        if (ball != null && !showing) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            windowManager.addView(ball, params);
            showing = true;
        }
    }

    public static void hide() {
        if (showing) {
            windowManager.removeView(ball);
            showing = false;
        }
    }

    public static void closeMenu() {
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }
}
