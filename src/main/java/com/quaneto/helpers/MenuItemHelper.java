/*
 * Enables or disables a menu item and dims its icon to match.
 */
package com.quaneto.helpers;

import android.view.MenuItem;

public class MenuItemHelper {


    public static void setItemEnabled(MenuItem item, boolean enabled) {
        if (item == null)
            return;
        item.setEnabled(enabled);
        // 127 is about half of full opacity, 255. A null item or a null icon is skipped.
        int alpha = enabled ? 255 : 127;
        if (item.getIcon() != null)
            item.getIcon().setAlpha(alpha);
    }
}
