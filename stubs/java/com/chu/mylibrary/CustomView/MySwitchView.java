/*
 * Stand-in for the maker's view library (com.chu.mylibrary): a switch that reports the user's
 * toggles; setChecked from code does not call back.
 */
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

public class MySwitchView extends Switch {
    public interface onItemClickListener {
        void onChecked(boolean isChecked);

        void onItemClick(View view);
    }

    private onItemClickListener listener;

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (listener != null) {
            listener.onItemClick(this);
            listener.onChecked(isChecked());
        }
    }
}
