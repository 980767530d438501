/*
 * Adds the two tab fragments once on a fresh start, switches between them from the tab buttons,
 * and listens on the default EventBus for a string that closes the screen. Registering in onCreate
 * and unregistering in onDestroy keeps the bus from holding a finished activity.
 */
package com.raltenia.ycimagehover;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.raltenia.ycimagehover.Page.Home;
import com.raltenia.ycimagehover.Page.Set;
import com.raltenia.ycimagehover.Utils.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the home tab and the settings tab. Both fragments look their views up through this
 * activity, so both stay added and a tab switch only shows one and hides the other.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // After a recreation, the fragment manager restores both fragments with their hidden
        // state, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            // commitNow adds both fragments synchronously, so showTab below can find them by tag
            // right away.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, new Home(), "home")
                    .add(R.id.main_content, new Set(), "set")
                    .commitNow();
            // Both fragments are visible after the add; this hides the settings one.
            showTab("home", "set");
        }
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the home tab counts as the settings tab.
        if (v.getId() == R.id.main_tab_home) {
            showTab("home", "set");
        } else {
            showTab("set", "home");
        }
    }

    private void showTab(String show, String hide) {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().show(manager.findFragmentByTag(show)).hide(manager.findFragmentByTag(hide)).commit();
    }

    /**
     * The float ball's 回首页 posts 销毁 before it opens a new main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any other string posted on the bus is ignored.
        if ("销毁".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
