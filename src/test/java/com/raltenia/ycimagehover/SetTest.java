/*
 * Walks the rows of the settings tab in MainActivity: feedback by mail, the market update link,
 * the two agreement pages, the two list dialogs, and Set_main. The shake switch on Set_main stores
 * a value that the home capture then reads. The last test checks that the exit button finishes
 * every open activity, including one started from another page.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycimagehover.Page.Imgs.Look;
import com.raltenia.ycimagehover.Page.Set_Page.Set_main;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

public class SetTest extends AppTestBase {

    /**
     * Launches MainActivity and switches to the settings tab, idling so the tab change is applied
     * before any row is clicked.
     */
    private MainActivity setTab() {
        MainActivity main = launch();
        main.findViewById(R.id.main_tab_set).performClick();
        idle();
        return main;
    }

    @Test
    public void feedbackCopiesAddressAndOpensMail() {
        MainActivity main = setTab();
        clickItem(main, R.id.set_items, 0);
        // Row 0 asks for confirmation, then copies the feedback address to the clipboard and shows
        // a toast. It also starts a mail intent whose subject and body are built from the Build
        // brand, model and release.
        confirm();
        assertEquals("feedback@mail.example", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("邮箱地址复制成功！", toast());
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("《图片悬浮》" + Build.BRAND, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("【手机品牌】" + Build.MODEL + "\n【手机版本】: Android" + Build.VERSION.RELEASE));
    }

    @Test
    public void updateOpensTheMarket() {
        MainActivity main = setTab();
        clickItem(main, R.id.set_items, 1);
        assertEquals("market://details?id=com.raltenia.ycimagehover", nextStarted().getDataString());
        // With a different manufacturer, the update row opens a market search by app name instead
        // of the details page for the package.
        ShadowBuild.setManufacturer("Xiaomi");
        clickItem(main, R.id.set_items, 1);
        assertEquals("market://search?q=图片悬浮", nextStarted().getData().toString());
    }

    @Test
    public void pageAndListRows() {
        MainActivity main = setTab();
        clickItem(main, R.id.set_items, 2);
        Intent privacy = nextStarted();
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        assertEquals("https://www.appmaker.example/download/ycimagehover/private.html", privacy.getStringExtra("url"));
        clickItem(main, R.id.set_items, 3);
        assertTrue(nextStarted().getStringExtra("url").endsWith("/ycimagehover/server.html"));
        clickItem(main, R.id.set_items, 4);
        // Rows 4 and 5 open alert dialogs, which the test tells apart by their titles.
        assertEquals("个人信息收集清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickItem(main, R.id.set_items, 5);
        assertEquals("第三方信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickItem(main, R.id.set_items, 6);
        assertEquals(Set_main.class.getName(), nextStarted().getComponent().getClassName());

        // A row's icon does what the row does.
        RecyclerView rows = main.findViewById(R.id.set_items);
        ((ViewGroup) rows.findViewHolderForAdapterPosition(2).itemView).getChildAt(0).performClick();
        assertEquals("《隐私政策》", nextStarted().getStringExtra("title"));
    }

    @Test
    public void shakeSwitchIsStoredAndReadByCapture() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = setTab();
        clickItem(main, R.id.set_items, 6);
        Set_main setMain = follow(Set_main.class);
        // The shake switch writes its state at once, and the title bar's child 0 closes Set_main.
        setMain.findViewById(R.id.set_main_shake).performClick();
        assertTrue(app.getBooleanData("shake"));
        ((ViewGroup) setMain.findViewById(R.id.set_main_titlebar)).getChildAt(0).performClick();
        assertTrue(setMain.isFinishing());

        main.findViewById(R.id.main_tab_home).performClick();
        idle();
        clickItem(main, R.id.home_function, 0);
        // Back on the home tab, the capture vibrates for 50 ms because of the stored shake
        // setting.
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void exitFinishesEveryActivity() {
        MainActivity main = setTab();
        // Look is opened so that a second activity is running when the exit button is pressed.
        clickItem(main, R.id.home_function, 1);
        Look look = follow(Look.class);
        main.findViewById(R.id.set_b1).performClick();
        assertTrue(main.isFinishing());
        assertTrue(look.isFinishing());
    }
}
