/*
 * Stand-in for the maker's view SDK: a title bar with a back part, the title and a menu part. The
 * layout gives the texts as app:tbTitle and app:tbMenu; without a menu text the menu is hidden,
 * and app:tbBack="false" hides the back part.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(android.view.View view);

        void onMenuClick(android.view.View view);

        void onTitleClick(android.view.View view);
    }

    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2B2B2B);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        back = part("返回", 0);
        back.setVisibility(a.getBoolean(R.styleable.TitleBarView_tbBack, true) ? VISIBLE : INVISIBLE);
        title = part(a.getString(R.styleable.TitleBarView_tbTitle), 1);
        title.setTextSize(18);
        menu = part(a.getString(R.styleable.TitleBarView_tbMenu), 0);
        showIvMenu(menu.getText().length() > 0);
        a.recycle();
        back.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick(v);
        });
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        menu.setOnClickListener(v -> {
            if (listener != null) listener.onMenuClick(v);
        });
    }

    private TextView part(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showIvMenu(boolean show) {
        menu.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
