/*
 * Renders the first-run screen to PNG files by drawing the activity window and the dialog window
 * separately and then compositing them. The dialog lives in its own window, so drawing the
 * activity's decor view alone would leave it out.
 */
package com.raltenia.ycimagehover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raltenia.ycimagehover.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher, as Android does on a first run, and saves what the screen
 * shows: FirstActivity with the agreement dialog over it, and the dialog alone. Kept out of the normal test run; run it
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View screen = first.getWindow().getDecorView();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is drawn alone first, so it can be saved by itself and then laid over the
        // full screen below.
        Bitmap dialogOnly = Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888);
        dialog.draw(new Canvas(dialogOnly));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A translucent black fill dims the activity before the dialog is drawn on top of it.
        canvas.drawColor(0x99000000);
        // The dialog is centred on the screen: for a 1080-wide screen and a 960-wide dialog, the
        // left edge lands at (1080 − 960) / 2 = 60.
        canvas.drawBitmap(dialogOnly, (screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f, null);
        save(bitmap, "first-run.png");
        save(dialogOnly, "agreement-dialog.png");
    }

    private void save(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory of the test run, and mkdirs creates the
        // folder on first use.
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
