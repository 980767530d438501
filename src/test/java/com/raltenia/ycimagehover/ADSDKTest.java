/*
 * Robolectric tests of ADSDK.showAD and freshAD. Each boolean the callback receives is recorded in
 * results, and the tests check which activity, if any, the app starts. Every call is followed by
 * idle, so posted work finishes before the asserts.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.AD.TouTiao.TTRewardVideoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ADSDKTest extends AppTestBase {
    private final List<Boolean> results = new ArrayList<>();

    @Test
    public void rewardAdRunsThroughItsActivity() {
        // Following the started activity is what delivers the result: in TTRewardVideoActivity,
        // true can only come from its close callback.
        ADSDK.getInstance().showAD(app, false, results::add);
        idle();
        assertTrue(follow(TTRewardVideoActivity.class).isFinishing());
        assertEquals("[true]", results.toString());
    }

    @Test
    public void alternatingAdTypeReportsItsGdtTurnWithoutAnAdScreen() {
        // With ad type 2, the first call goes to the reward activity and the second reports true
        // without starting any screen.
        ADSDK.setADType(app, 2);
        ADSDK.getInstance().showAD(app, false, results::add);
        idle();
        follow(TTRewardVideoActivity.class);
        ADSDK.getInstance().showAD(app, false, results::add);
        idle();
        assertNull(nextStarted());
        assertEquals("[true, true]", results.toString());
    }

    @Test
    public void noNetworkGivesFalseAndNoAd() {
        // Clearing the active network makes both calls report false before any activity starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ADSDK.getInstance().showAD(app, true, results::add);
        ADSDK.getInstance().freshAD(app, results::add);
        idle();
        assertEquals("[false, false]", results.toString());
        assertNull(nextStarted());
    }

    @Test
    public void failedAppInfoRequestRefreshesNothing() {
        // In this test environment, freshAD's request ends in a single false.
        ADSDK.getInstance().freshAD(app, results::add);
        idle();
        assertEquals("[false]", results.toString());
    }

    @Test
    public void debuggableBuildShowsNoAd() {
        // Setting the flag that DebugUtil.isDebugVersion tests makes showAD report false and start
        // nothing.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ADSDK.getInstance().showAD(app, false, results::add);
        idle();
        assertEquals("[false]", results.toString());
        assertNull(nextStarted());
    }
}
