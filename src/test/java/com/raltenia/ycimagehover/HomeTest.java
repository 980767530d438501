/*
 * Exercises the home screen of MainActivity: the dismissible tip, the floating-ball switch and its
 * menu, screen captures that float as overlay windows, picking an image or PDF, and the support
 * entry that runs a reward ad. Floating images are tracked in the JSON list stored under GPICS.
 * The tests read that list back with gpics() and compare it with the overlay windows currently
 * shown. Overlay permission stays off until a test grants it with ShadowSettings, so several tests
 * first check the path to the system settings page.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.CustomView.MyTexttview01;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.AD.TouTiao.TTRewardVideoActivity;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Page.Imgs.Edit;
import com.raltenia.ycimagehover.Utils.FinalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

    /**
     * Parses the JSON list under GPICS into Img objects. Each floating image window has one entry,
     * which is how the tests see windows being added and removed.
     */
    private List<Img> gpics() {
        return new Gson().fromJson(app.getStringData("GPICS"), new TypeToken<List<Img>>() {
        }.getType());
    }

    @Test
    public void tipStaysHiddenAfterKnowItAndRestart() {
        MainActivity main = launch();
        MyTexttview01 tips = main.findViewById(R.id.home_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("【知道了】", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Tapping the first link hides the tip. The fresh launch below shows that the hidden state
        // is kept across restarts.
        links[0].onClick(tips);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, launch().findViewById(R.id.home_tips).getVisibility());
    }

    @Test
    public void ballSwitchWithoutOverlayPermissionOpensSettings() {
        MainActivity main = launch();
        main.findViewById(R.id.home_sw1).performClick();
        confirm();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        // The switch state is stored before permission is granted, while no window is opened yet.
        assertTrue(app.getBooleanData("float01"));
        assertTrue(windows().isEmpty());
        // Back without the permission: the stored switch is cleared.
        assertFalse(((MySwitchView) launch().findViewById(R.id.home_sw1)).isChecked());
        assertFalse(app.getBooleanData("float01"));
    }

    @Test
    public void ballSwitchAndMenu() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launch();
        View sw = main.findViewById(R.id.home_sw1);
        sw.performClick();
        assertTrue(app.getBooleanData("float01"));
        assertEquals(1, windows().size());
        // The single overlay window holds the ball at child 0 and its menu at child 1, and tapping
        // the ball shows the menu.
        ViewGroup ball = (ViewGroup) windows().get(0);
        ViewGroup menu = (ViewGroup) ball.getChildAt(1);
        ball.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        // 截图 floats a capture.
        menu.getChildAt(0).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(1, gpics().size());
        assertEquals(2, windows().size());

        // While FinalData.isapp is true, the second menu entry only shows a toast. Once it is
        // false, the entry finishes the current MainActivity and starts a new one.
        menu.getChildAt(1).performClick();
        assertEquals("当前在应用内", toast());
        FinalData.isapp = false;
        menu.getChildAt(1).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Turning the switch off removes only the ball window. The capture floated earlier stays,
        // so one window is left.
        sw.performClick();
        assertFalse(app.getBooleanData("float01"));
        assertEquals(1, windows().size());
    }

    @Test
    public void captureIsStoredAndFloated() {
        MainActivity main = launch();
        // Without overlay permission, the first function item leads to the permission settings
        // page after the confirm dialog. The second attempt runs with permission granted and with
        // the shake setting on.
        clickItem(main, R.id.home_function, 0);
        confirm();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        app.setBooleanData("shake", true);
        clickItem(main, R.id.home_function, 0);
        Img img = gpics().get(0);
        assertTrue(new File(img.getImgpath()).exists());
        assertTrue(img.getImgpath().endsWith(".png"));
        // The database row found by the floated image's id holds the same file path as the GPICS
        // entry.
        assertEquals(img.getImgpath(), app.queryById(img.getId()).getImgpath());
        assertEquals(1, windows().size());
        // One capture leaves the counter at 1, and because shake is on it also triggers a 50 ms
        // vibration.
        assertEquals(1, app.getIntegerData("piccount"));
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void captureAfterEnoughCapturesRunsRewardAdFirst() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launch();
        // With the counter at 30, the capture waits for the reward ad. No window appears until the
        // ad activity has been followed; after that the counter restarts and this capture counts
        // as 1.
        app.setIntegerData("piccount", 30);
        clickItem(main, R.id.home_function, 0);
        assertTrue(windows().isEmpty());
        follow(TTRewardVideoActivity.class);
        assertEquals("感谢支持！", toast());
        assertEquals(1, app.getIntegerData("piccount"));
        assertEquals(1, windows().size());
    }

    /**
     * Sends one touch event straight to the view. Down time and event time are both 0 for every
     * event sent this way.
     */
    private void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down and up at the same point, so the view gets a tap rather than a drag.
     */
    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void floatingImageWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launch();
        clickItem(main, R.id.home_function, 0);
        ViewGroup window = (ViewGroup) windows().get(0);
        // Child 0 of the image window is the image and child 1 is the tool bar. A tap on the image
        // shows the bar.
        View image = window.getChildAt(0);
        ViewGroup bar = (ViewGroup) window.getChildAt(1);
        tap(image, 10, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The first bar button opens Edit with the image's database id, and the second opens a
        // share chooser.
        bar.getChildAt(0).performClick();
        Intent edit = nextStarted();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(gpics().get(0).getId().longValue(), edit.getLongExtra("imgid", 0));
        bar.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        touch(image, MotionEvent.ACTION_DOWN, 100, 200);
        touch(image, MotionEvent.ACTION_MOVE, 130, 260);
        touch(image, MotionEvent.ACTION_UP, 130, 260);
        // The finger moved 30 across and 60 down (130 − 100, 260 − 200), and the window's layout
        // position ends at exactly those values.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(60, params.y);

        // The pause separates the following taps from the drag's release. A single tap then hides
        // the bar, and the tap right after it closes the window and drops its GPICS entry.
        Thread.sleep(350);
        tap(image, 10, 10);
        assertEquals(View.GONE, bar.getVisibility());
        tap(image, 10, 10);
        assertTrue(windows().isEmpty());
        assertTrue(gpics().isEmpty());
    }

    @Test
    public void destroyingLaterWindowsDropsTheirOwnImages() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launch();
        for (int i = 0; i < 3; i++) {
            clickItem(main, R.id.home_function, 0);
        }
        // Keeps the first capture's id, so the check below proves that closing windows 2 and 3
        // removed their own entries and not the first.
        Long first = gpics().get(0).getId();
        List<View> shown = windows();
        View second = ((ViewGroup) shown.get(1)).getChildAt(0);
        View third = ((ViewGroup) shown.get(2)).getChildAt(0);
        // Two quick taps close a window, as in the test above.
        tap(second, 10, 10);
        tap(second, 10, 10);
        tap(third, 10, 10);
        tap(third, 10, 10);
        assertEquals(1, gpics().size());
        assertEquals(first, gpics().get(0).getId());
    }

    @Test
    public void nextStartShowsStoredImagesWhoseFileExists() {
        Img kept = storedImage("kept");
        Img gone = storedImage("gone");
        // The second image's file is removed while its entry stays in GPICS, so only one window
        // comes back on launch.
        new File(gone.getImgpath()).delete();
        app.setStringData("GPICS", new Gson().toJson(Arrays.asList(kept, gone)));
        launch();
        assertEquals(1, windows().size());
    }

    @Test
    public void pickedImageOpensEdit() throws Exception {
        MainActivity main = launch();
        clickItem(main, R.id.home_function, 2);
        confirm();
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ShadowActivity shadow = shadowOf(main);
        // Returns a 3-byte file as the picker result. The app copies it into its files directory
        // and opens Edit with the copy's path, and the size check shows the whole content was
        // copied.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent edit = nextStarted();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        File copy = new File(edit.getStringExtra("imgpath"));
        assertEquals(app.getFilesDir(), copy.getParentFile());
        assertEquals(3, copy.length());
    }

    @Test
    public void emptyPdfPickWarns() {
        MainActivity main = launch();
        // Granting read access up front means no permission confirm comes before the document
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        clickItem(main, R.id.home_function, 3);
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A cancelled pick with no data intent leads to the warning toast.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("没有选择文件路径", toast());
    }

    @Test
    public void supportMenuRunsRewardAd() {
        MainActivity main = launch();
        ViewGroup titleBar = main.findViewById(R.id.home_titlebar);
        // Child 2 of the title bar is the support entry. After the reward ad, the thank-you toast
        // shows, the capture counter stays 0 and notice_symbol is stored as true.
        titleBar.getChildAt(2).performClick();
        idle();
        follow(TTRewardVideoActivity.class);
        assertEquals("感谢支持！", toast());
        assertEquals(0, app.getIntegerData("piccount"));
        assertTrue(app.getBooleanData("notice_symbol"));
    }

    @Test
    public void supportMenuHiddenWhenAdsAreOff() {
        MainActivity main = launch();
        // mHideAD is a static flag, so the finally block restores it to keep it from reaching
        // later tests.
        ADSDK.mHideAD = true;
        try {
            // onResume is called again by hand so the home fragment reads the flag after it was
            // changed.
            main.getSupportFragmentManager().findFragmentByTag("home").onResume();
            ViewGroup titleBar = main.findViewById(R.id.home_titlebar);
            assertEquals(View.INVISIBLE, titleBar.getChildAt(2).getVisibility());
        } finally {
            ADSDK.mHideAD = false;
        }
    }
}
