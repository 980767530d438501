/*
 * Covers Look, the gallery opened from home function item 1. It checks opening an image in Edit,
 * selecting images to share, delete or save to the system gallery, the warnings for bad
 * selections, and the edit checkbox. Each test stores its images through openLook. That helper
 * waits until the grid's adapter holds that many items before the test touches the grid.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycimagehover.AD.TouTiao.TTRewardVideoActivity;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Page.Imgs.Edit;
import com.raltenia.ycimagehover.Page.Imgs.Look;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LookTest extends AppTestBase {
    /**
     * Images stored by openLook, kept in order so that a list index matches the grid position used
     * in the tests.
     */
    private final List<Img> imgs = new ArrayList<>();

    private Look openLook(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            imgs.add(storedImage("look" + i));
        }
        // Home function item 1 opens Look, and follow then moves into it.
        clickItem(launch(), R.id.home_function, 1);
        Look look = follow(Look.class);
        RecyclerView grid = look.findViewById(R.id.look_custom);
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        return look;
    }

    private View item(Look look, int position) {
        RecyclerView grid = look.findViewById(R.id.look_custom);
        // The grid is measured and laid out into a tall area so that view holders exist for the
        // positions asked for. Without this layout, findViewHolderForAdapterPosition gives null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void select(Look look, int... positions) {
        ((ViewGroup) item(look, 0)).getChildAt(0).performLongClick();
        idleFor(1000);
        for (int position : positions) {
            ((ViewGroup) item(look, position)).getChildAt(1).performClick();
        }
    }

    private int savedToGallery() {
        int count = 0;
        // Counts only inserts into the external images table, which is what saving to the gallery
        // produces.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            count += insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void galleryOpensSharesDeletesAndLeavesSelection() throws Exception {
        Look look = openLook(3);
        ((ViewGroup) item(look, 1)).getChildAt(0).performClick();
        Intent edit = nextStarted();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(imgs.get(1).getId().longValue(), edit.getLongExtra("imgid", 0));

        select(look, 0, 2);
        assertEquals(View.VISIBLE, look.findViewById(R.id.imgs_lin01).getVisibility());
        look.findViewById(R.id.imgs_share).performClick();
        // The share goes through a chooser that wraps an ACTION_SEND_MULTIPLE intent with one
        // stream per selected image.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        look.findViewById(R.id.imgs_delete).performClick();
        confirm();
        // The delete runs after the confirm and the grid updates later, so the test waits for one
        // item. Positions 0 and 2 lose both row and file, while position 1 keeps both.
        waitFor(() -> ((RecyclerView) look.findViewById(R.id.look_custom)).getAdapter().getItemCount() == 1);
        assertEquals(imgs.get(1).getId(), app.queryAll(Img.class).get(0).getId());
        assertFalse(new File(imgs.get(0).getImgpath()).exists());
        assertTrue(new File(imgs.get(1).getImgpath()).exists());
        assertEquals(View.GONE, look.findViewById(R.id.imgs_lin01).getVisibility());

        select(look, 0);
        // The first back press only leaves selection mode, and the second finishes Look.
        look.onBackPressed();
        assertEquals(View.GONE, look.findViewById(R.id.imgs_lin01).getVisibility());
        assertFalse(look.isFinishing());
        look.onBackPressed();
        assertTrue(look.isFinishing());
    }

    @Test
    public void selectionLimitsWarn() throws Exception {
        Look look = openLook(10);
        // Entering selection mode with nothing selected makes both share and save warn.
        select(look);
        look.findViewById(R.id.imgs_share).performClick();
        assertEquals("请选择分享的图片", toast());
        look.findViewById(R.id.imgs_local).performClick();
        assertEquals("请选择图片！", toast());
        ((CheckBox) look.findViewById(R.id.imgs_all)).setChecked(true);
        assertEquals("取消全选", ((CheckBox) look.findViewById(R.id.imgs_all)).getText().toString());
        look.findViewById(R.id.imgs_share).performClick();
        // Selecting all ten images goes past the limit of nine for sharing.
        assertEquals("不能分享超过九张的图片", toast());
        ((CheckBox) look.findViewById(R.id.imgs_all)).setChecked(false);
        // Unchecking select-all clears the selection, so share warns again that nothing is
        // selected.
        look.findViewById(R.id.imgs_share).performClick();
        assertEquals("请选择分享的图片", toast());
    }

    @Test
    public void saveToGalleryAsksForAnAdAboveThree() throws Exception {
        Look look = openLook(4);
        select(look, 0, 1, 2);
        look.findViewById(R.id.imgs_local).performClick();
        // Three selected images are saved without an ad.
        waitFor(() -> savedToGallery() == 3);

        ((CheckBox) look.findViewById(R.id.imgs_all)).setChecked(true);
        // Selecting all four makes the save ask for confirmation and run the reward ad first.
        // notice_symbol is true while the ad runs and is cleared once the four saves finish,
        // bringing the total to 3 + 4 = 7.
        look.findViewById(R.id.imgs_local).performClick();
        confirm();
        follow(TTRewardVideoActivity.class);
        assertTrue(app.getBooleanData("notice_symbol"));
        waitFor(() -> savedToGallery() == 7 && !app.getBooleanData("notice_symbol"));
    }

    @Test
    public void editCheckboxStoresIsedit() throws Exception {
        // With zero images the grid wait succeeds at once, and the checkbox writes its state
        // straight to isedit.
        Look look = openLook(0);
        CheckBox isedit = look.findViewById(R.id.look_isedit);
        isedit.setChecked(true);
        assertTrue(app.getBooleanData("isedit"));
        isedit.setChecked(false);
        assertFalse(app.getBooleanData("isedit"));
    }
}
