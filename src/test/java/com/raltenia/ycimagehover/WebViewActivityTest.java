/*
 * Drives WebViewActivity under Robolectric from an intent carrying a title and a URL, then checks
 * the title bar's text, the URL the web view loaded, and that the bar's first child closes the
 * screen.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void showsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "《隐私政策》").putExtra("url", "https://www.appmaker.example/p.html");
        // setup() takes the activity through create, start and resume, so its views exist and the
        // URL is loaded before the checks run.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup titleBar = web.findViewById(R.id.web_titlebar);
        assertEquals("《隐私政策》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        assertEquals("https://www.appmaker.example/p.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        titleBar.getChildAt(0).performClick();
        assertTrue(web.isFinishing());
    }
}
