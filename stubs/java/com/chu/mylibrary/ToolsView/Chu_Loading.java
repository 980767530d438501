/*
 * Stand-in for the maker's view library: a loading dialog with a spinner and a text, in the
 * colours last set.
 */
package com.chu.mylibrary.ToolsView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Chu_Loading {
    private static int textColor = Color.BLACK;
    private static int bacColor = Color.TRANSPARENT;
    private static String text = "加载中...";
    private static Chu_Loading instance;
    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    private Chu_Loading(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(40, 40, 40, 40);
        box.setBackgroundColor(Color.WHITE);
        box.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setPadding(30, 0, 0, 0);
        box.addView(textView);
        dialog.setContentView(box);
    }

    public static void set(int textColor, int bacColor, String text) {
        Chu_Loading.textColor = textColor;
        Chu_Loading.bacColor = bacColor;
        Chu_Loading.text = text;
    }

    /**
     * The colour of the window around the box, when shown.
     */
    public static void setBaccolor(boolean show, int color) {
        bacColor = show ? color : Color.TRANSPARENT;
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    public void show() {
        textView.setText(text);
        textView.setTextColor(textColor);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(bacColor));
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
