/*
 * Static helper that builds a platform PopupMenu from plain strings and passes each tapped entry
 * to a callback.
 */
package com.raltenia.ycimagehover.Tools;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class Pop_tools {
    public interface Onpoptener {
        void result(boolean b, MenuItem i);
    }

    /**
     * A popup menu of the given lines under anchor; a tapped line is reported to listener.
     */
    public static void showPopupMenu(Context context, View anchor, List<String> items, Onpoptener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String item : items) {
            // Items are added without ids, so the callback tells them apart by the MenuItem's
            // title.
            popupMenu.getMenu().add(item);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // The flag passed here is always true; returning true marks the click as handled.
            listener.result(true, menuItem);
            return true;
        });
        popupMenu.show();
    }
}
