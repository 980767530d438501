/*
 * Checks ToPNG, which shows the stored images whose data01 matches the pdfname extra as swipeable
 * pages with a counter, and shares the page in view. When no images match, it warns and closes.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Page.Imgs.ToPNG;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ToPNGTest extends AppTestBase {

    private ToPNG open(String pdfname) {
        return Robolectric.buildActivity(ToPNG.class, new Intent().putExtra("pdfname", pdfname)).setup().get();
    }

    @Test
    public void pagesOfOnePdfAreSwipedAndShared() {
        // One image with no data01 and one tagged pdf2 must not appear among pdf1's pages, so the
        // pager count of 3 proves the filtering.
        storedImage("screenshot");
        for (String page : new String[]{"p1", "p2", "p3"}) {
            Img img = storedImage(page);
            img.setData01("pdf1");
            app.insertData(img);
        }
        Img other = storedImage("other");
        other.setData01("pdf2");
        app.insertData(other);

        ToPNG toPNG = open("pdf1");
        TextView text = toPNG.findViewById(R.id.png_text);
        ViewPager pager = toPNG.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("共有3张             当前：第1张", text.getText().toString());
        // Moving to index 2 updates the counter to show the third page.
        pager.setCurrentItem(2);
        assertEquals("共有3张             当前：第3张", text.getText().toString());

        ((ViewGroup) toPNG.findViewById(R.id.png_titlebar)).getChildAt(2).performClick();
        // Child 2 of the title bar shares through a chooser, and the stream is the file of the
        // page in view, here p3.
        Uri shared = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString().endsWith("/p3.png"));
    }

    @Test
    public void noPagesWarnsAndCloses() {
        // No stored image has data01 set to pdf9, so the activity shows the toast and finishes
        // during setup.
        ToPNG toPNG = open("pdf9");
        assertEquals("没有转换成功！", toast());
        assertTrue(toPNG.isFinishing());
    }
}
