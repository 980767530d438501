/*
 * Draws the pages as equal flat bars, centred as a group in the view. Callers feed it the page
 * count and the current index, and each setter requests a redraw.
 */
package com.raltenia.ycimagehover.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of short sticks, one a page, with the current page's stick highlighted.
 */
public class YStickIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalCount;
    private int curIndex;

    public YStickIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero pages draws nothing, which also keeps the width division below from dividing by
        // zero.
        if (totalCount == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Sticks shrink so that many pages still fit in the width.
        float stick = Math.min(16 * density, getWidth() / (totalCount * 1.5f));
        // The whole row spans stick times (1.5n minus 0.5), which is never more than the width.
        // For example, a width of 300 px at density 2 with 5 pages gives stick = min(32, 40) = 32
        // and gap = 16.
        float gap = stick / 2;
        // This is the left edge that centres the row. With those numbers, (300 − 160 − 64) / 2 =
        // 38.
        float x = (getWidth() - totalCount * stick - (totalCount - 1) * gap) / 2;
        // Bars are 4 dp tall and centred vertically.
        float top = (getHeight() - 4 * density) / 2;
        for (int i = 0; i < totalCount; i++) {
            // Only an index equal to curIndex gets the highlight colour, so an out-of-range
            // curIndex leaves every bar plain.
            paint.setColor(i == curIndex ? 0xFF3F7FD6 : 0xFFCCCCCC);
            canvas.drawRect(x, top, x + stick, top + 4 * density, paint);
            x += stick + gap;
        }
    }
}
