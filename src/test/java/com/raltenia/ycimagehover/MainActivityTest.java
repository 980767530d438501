/*
 * Checks that the bottom tabs of MainActivity swap between the home and settings pages, using one
 * view from each page to see which page is shown.
 */
package com.raltenia.ycimagehover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchBetweenHomeAndSettings() {
        MainActivity main = launch();
        assertTrue(main.findViewById(R.id.home_function).isShown());
        assertFalse(main.findViewById(R.id.set_items).isShown());
        main.findViewById(R.id.main_tab_set).performClick();
        // The tab click commits a fragment transaction. Running the pending transactions makes the
        // swap take effect before isShown is checked.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.findViewById(R.id.set_items).isShown());
        assertFalse(main.findViewById(R.id.home_function).isShown());
        main.findViewById(R.id.main_tab_home).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.findViewById(R.id.home_function).isShown());
    }
}
