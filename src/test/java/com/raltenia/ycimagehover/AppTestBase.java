/*
 * Base class for Robolectric tests of the app. The runner creates ImageHoverApplication for each
 * test. These helpers drive its activities by reading the intents it fires from the application
 * shadow, building the named activity from that intent and draining the main looper. Dialog, toast
 * and overlay helpers read Robolectric's latest-shown state, and storedImage writes a real PNG
 * plus a database row. follow and nextStarted consume the queue of started intents in order, so a
 * test must follow every start it expects before checking that nothing else started.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycimagehover.AD.FirstActivity;
import com.raltenia.ycimagehover.AD.TouTiao.TTSplashActivity;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.raltenia.ycimagehover.Enity.Img;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Starts the app as Android does, from its launcher, and follows the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ImageHoverApplication app;

    @Before
    public void setUpApp() throws Exception {
        // Robolectric builds a fresh application for each test, so this reads the instance that
        // its onCreate just stored.
        app = ImageHoverApplication.getInstance();
        // FileProvider keeps the files folder of the first test that shared; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void hideBall() {
        // Hiding the float ball after each test keeps its overlay out of the next one.
        FloatBallManager.hide();
    }

    /**
     * A later launch: the agreement is stored, so FirstActivity goes through the splash ad to the
     * main screen.
     */
    protected MainActivity launch() {
        // Writes the "data" flag straight into the preferences file the application uses, as
        // though the user had agreed on an earlier launch.
        app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("data", true).commit();
        // setup runs create, start and resume; idle then lets FirstActivity's posted work start
        // the splash.
        Robolectric.buildActivity(FirstActivity.class).setup();
        idle();
        follow(TTSplashActivity.class);
        return follow(MainActivity.class);
    }

    /**
     * Runs the activity that the app started last, after checking its class.
     */
    protected <T extends Activity> T follow(Class<T> type) {
        // If nothing was started, the intent is null and this throws; otherwise the assertion
        // names the class that was actually started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on, so the activity sees the extras the app put into it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets background work and what it posts to the main thread run until the condition holds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each of 10 ms real sleep for background threads and 10 ms of looper
        // time, about 5 s of each, before the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected String toast() {
        // Idles first, so a toast posted to the main thread has been shown before its text is
        // read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected void cancel() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    protected void clickItem(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // Robolectric does no real layout, so the recycler is measured and laid out at 1080 by
        // 2000 to create view holders. A position outside that area has no holder.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 2000);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The overlay windows the app has added.
     */
    protected List<View> windows() {
        // Only TYPE_APPLICATION_OVERLAY windows count, which leaves out the activities' own
        // windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .collect(Collectors.toList());
    }

    protected Img storedImage(String name) {
        Img img = new Img();
        // A blank 40 by 30 bitmap saved as name.png; reusing a name overwrites the file.
        img.setImgpath(app.saveBitmpToAPPFile(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), name));
        img.setTime("2026-12-16 10:00:00");
        img.setTitle("截图" + name);
        // The row id from insertData is stored back, so later lookups by id find this row.
        img.setId(app.insertData(img));
        return img;
    }
}
