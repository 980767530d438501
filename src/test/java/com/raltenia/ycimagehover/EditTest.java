/*
 * Robolectric tests of the Edit screen. They open an image either by a stored row's id or by a raw
 * file path, then cover the size popup, sharing through a copy in the files folder, and what
 * saving and leaving write to the img table and do to that copy. Tests that press the save button
 * first set "isedit" to true. Each reads results only after waitFor sees the save attempt end.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Page.Imgs.Edit;
import com.raltenia.ycimagehover.Page.Imgs.Look;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

public class EditTest extends AppTestBase {

    /**
     * The share copy that Edit writes beside the images. Tests check that it is made on open and
     * removed when leaving without saving.
     */
    private File shareCopy() {
        return new File(app.getFilesDir(), "方便分享的.png");
    }

    /**
     * Reaches Edit the way a user would: a second row is stored, item 1 of the home function list
     * opens Look, and Edit is then built from Look with the chosen image's id.
     */
    private Edit openStored(Img img) {
        storedImage("other");
        clickItem(launch(), R.id.home_function, 1);
        Look look = follow(Look.class);
        Intent intent = new Intent(look, Edit.class).putExtra("imgid", img.getId());
        return Robolectric.buildActivity(Edit.class, intent).setup().get();
    }

    @Test
    public void storedImageShowsSharesAndIsResavedInItsRow() throws Exception {
        app.setBooleanData("isedit", true);
        Img img = storedImage("stored");
        Edit edit = openStored(img);
        // The time label shows the row's stored time after a fixed prefix.
        assertEquals("日期：2026-12-16 10:00:00", ((TextView) edit.findViewById(R.id.edit_time)).getText().toString());
        assertNotNull(((ImageView) edit.findViewById(R.id.edit_look)).getDrawable());
        assertTrue(shareCopy().exists());

        edit.findViewById(R.id.edit_detail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first line is a size in whole bytes or in KB with two decimals.
        assertTrue(popup.getMenu().getItem(0).getTitle().toString().matches("大小：\\d+(B|\\.\\d\\dKB)"));

        edit.findViewById(R.id.edit_share).performClick();
        // The share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT,
        // and its stream points at the share copy.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(Uri.encode("方便分享的.png")));
        edit.findViewById(R.id.edit_review).performClick();
        // Reviewing keeps the share copy in place.
        assertTrue(shareCopy().exists());

        ((ViewGroup) edit.findViewById(R.id.edit_titlebar)).getChildAt(2).performClick();
        // Child 2 of the title bar saves. The test waits for the finish, then finds the row
        // updated in place: still two rows, the same path and a new time.
        waitFor(edit::isFinishing);
        assertEquals(2, app.queryAll(Img.class).size());
        assertNotEquals("2026-12-16 10:00:00", app.queryById(img.getId()).getTime());
        assertEquals(img.getImgpath(), app.queryById(img.getId()).getImgpath());
    }

    @Test
    public void rawPathBecomesANewRecordOnBackConfirm() throws Exception {
        String path = app.saveBitmpToAPPFile(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "raw");
        // A raw path has no row yet, so nothing is stored until the leave prompt is confirmed.
        Edit edit = Robolectric.buildActivity(Edit.class, new Intent().putExtra("imgpath", path)).setup().get();
        assertTrue(shareCopy().exists());
        edit.onBackPressed();
        // Pressing back on a raw image asks before leaving, and confirming saves.
        assertEquals("是否退出保存？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        waitFor(edit::isFinishing);
        assertEquals(1, app.queryAll(Img.class).size());
        // The saved record points at a new file, not at the raw one.
        assertNotEquals(path, app.queryAll(Img.class).get(0).getImgpath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelledEditorLeavesNothingToSave() throws Exception {
        app.setBooleanData("isedit", true);
        File unreadable = new File(app.getFilesDir(), "unreadable.png");
        // NATIVE graphics really decode images, so three junk bytes fail and Edit shows its error
        // toast. Saving then closes its dialog without finishing or writing a row.
        Files.write(unreadable.toPath(), new byte[]{1, 2, 3});
        Edit edit = Robolectric.buildActivity(Edit.class, new Intent().putExtra("imgpath", unreadable.getPath())).setup().get();
        assertEquals("出错了", toast());
        ((ViewGroup) edit.findViewById(R.id.edit_titlebar)).getChildAt(2).performClick();
        // The latest dialog closing marks the end of the save attempt.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        assertTrue(app.queryAll(Img.class).isEmpty());
    }

    @Test
    public void leavingWithoutSavingDeletesTheShareCopy() {
        Img img = storedImage("kept");
        Edit edit = openStored(img);
        edit.onBackPressed();
        // Declining the leave prompt still finishes Edit and deletes the share copy.
        cancel();
        assertTrue(edit.isFinishing());
        assertFalse(shareCopy().exists());

        edit = openStored(img);
        assertTrue(shareCopy().exists());
        ((ViewGroup) edit.findViewById(R.id.edit_titlebar)).getChildAt(0).performClick();
        // Child 0 of the title bar, pressed on the second open, finishes at once with no prompt
        // and also removes the copy.
        assertTrue(edit.isFinishing());
        assertFalse(shareCopy().exists());
    }
}
