/*
 * Stand-in for the maker's view library: a text whose parts in 《》 or 【】, and the range given by
 * setT_start, are coloured links that report their text.
 */
package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTexttview01 extends TextView {
    public interface OnclickColorTextListner {
        void newTextClick(String string);

        void newTextClick02(String string);
    }

    private static final Pattern PART = Pattern.compile("《[^》]*》|【[^】]*】");
    private OnclickColorTextListner listener;
    private int start = -1;
    private int end = -1;
    private int color = 0xFF3F7FD6;

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(getText());
    }

    public void setT_start(int start, int end) {
        this.start = start;
        this.end = end;
        setText(getText());
    }

    public void setT_color(int color) {
        this.color = color;
        setText(getText());
    }

    public void setNewclick(OnclickColorTextListner listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString spannable = new SpannableString(text == null ? "" : text.toString());
        Matcher matcher = PART.matcher(spannable);
        while (matcher.find()) {
            link(spannable, matcher.start(), matcher.end());
        }
        if (start < end && end <= spannable.length() && spannable.getSpans(start, end, ClickableSpan.class).length == 0) {
            link(spannable, start, end);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void link(SpannableString spannable, int from, int to) {
        String part = spannable.subSequence(from, to).toString();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.newTextClick(part);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
            }
        }, from, to, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
