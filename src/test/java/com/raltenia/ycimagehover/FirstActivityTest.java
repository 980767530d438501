/*
 * Drives the first-run agreement dialog that FirstActivity shows. It checks that the dialog's
 * links open the two agreement pages, that confirming needs the tick, and that an accepted
 * agreement is stored and leads through the splash screen to MainActivity. A second test checks
 * that cancelling closes the activity and that a later launch shows no dialog.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltenia.ycimagehover.AD.FirstActivity;
import com.raltenia.ycimagehover.AD.TouTiao.TTSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FirstActivityTest extends AppTestBase {

    /**
     * Finds the clickable span whose covered text equals the given text. A missing link fails the
     * test with an AssertionError naming that text, instead of a null pointer further on.
     */
    private ClickableSpan link(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                return span;
            }
        }
        throw new AssertionError("no link " + text);
    }

    @Test
    public void firstLaunchAgreementLeadsThroughSplashToMain() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView msg = dialog.findViewById(R.id.msg);
        CheckBox tick = dialog.findViewById(R.id.start_dialog01_check01);

        // A link tap opens the page and, through the text's own click, leaves the tick alone.
        link(msg, "《服务协议》").onClick(msg);
        msg.performClick();
        Intent web = nextStarted();
        assertEquals("《服务协议》", web.getStringExtra("title"));
        assertEquals("https://www.appmaker.example/download/ycimagehover/server.html", web.getStringExtra("url"));
        link(msg, "《隐私政策》").onClick(msg);
        msg.performClick();
        assertEquals("https://www.appmaker.example/download/ycimagehover/private.html", nextStarted().getStringExtra("url"));
        // Each link tap above was followed by a click on the text, yet the tick is still clear.
        // The plain text click further down is what ticks it.
        assertFalse(tick.isChecked());

        // Confirming without the tick only shows the warning toast, and no activity is started.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先同意隐私政策！", toast());
        assertNull(nextStarted());

        // A click on the text outside any link turns the tick on.
        msg.performClick();
        assertTrue(tick.isChecked());
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The stored flag may be written after the click returns, so the test waits for it before
        // reading the preference file.
        waitFor(() -> app.getBooleanData("isedit"));
        assertTrue(app.getSharedPreferences("DataUtil_1", 0).getBoolean("data", false));
        follow(TTSplashActivity.class);
        follow(MainActivity.class);
    }

    @Test
    public void cancelClosesAndLaterLaunchSkipsTheDialog() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());

        // Clears the recorded dialogs so that the null check below sees only what the second
        // launch shows.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
