/*
 * Contract for an entry offering a title and a click listener.
 */
package com.quaneto.core.error.item;

import android.view.View;

public interface ClickableEntry {

    View.OnClickListener getClickListener();

    String getTitle();
}
