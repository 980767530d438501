/*
 * Reads the boolean preference "shake" into the switch when the screen opens and writes every
 * change straight back through ImageHoverApplication, so the stored value always matches the
 * switch. Only the title bar's back button acts; the other callbacks do nothing.
 */
package com.raltenia.ycimagehover.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * The settings screen: the "shake" switch makes a capture vibrate.
 */
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener, MySwitchView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        TitleBarView titleBar = findViewById(R.id.set_main_titlebar);
        titleBar.setOnItemClickListener(this);
        MySwitchView shake = findViewById(R.id.set_main_shake);
        // An unset preference reads as false, so the switch starts off.
        shake.setChecked(ImageHoverApplication.getInstance().getBooleanData("shake"));
        shake.setOnItemClickListener(this);
    }

    @Override
    public void onChecked(boolean isChecked) {
        // setBooleanData commits synchronously, so the choice is stored even if the process is
        // killed right after the tap.
        ImageHoverApplication.getInstance().setBooleanData("shake", isChecked);
    }

    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
