/*
 * Holds a Context and a display title, resolving a string resource through that Context when given
 * an id.
 */
package com.quaneto.core.error.item;

import android.content.Context;

import androidx.annotation.StringRes;

public class TitledItem {

    protected Context context;
    protected String title;

    public TitledItem(Context context, @StringRes int titleRes) {
        this(context, context.getString(titleRes));
    }

    public TitledItem(Context context, String title) {
        this.context = context;
        this.title = title;
    }
}
