/*
 * ArrayAdapter of strings whose count can leave out the last item. A hint placed last can then be
 * selected in a Spinner while staying out of its drop-down. Hiding is on unless the four-argument
 * constructor turns it off.
 */
package com.quaneto.ui.fragment.contact_support;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ReasonSpinnerAdapter extends ArrayAdapter<String> {

    private boolean mHideLastItem = true;

    public ReasonSpinnerAdapter(Context context, List<String> itemsList, int layoutResId) {
        super(context, layoutResId, itemsList);
    }

    public ReasonSpinnerAdapter(Context context, List<String> itemsList, int layoutResId, boolean hideLastItem) {
        super(context, layoutResId, itemsList);
        this.mHideLastItem = hideLastItem;
    }

    // When hiding, the last item (the hint) is left out of the count
    @Override
    public int getCount() {
        if (mHideLastItem) {
            int count = super.getCount();
            // An empty list reports 0 rather than -1. For example, 4 items (3 reasons plus the
            // hint) report 3.
            return count > 0 ? count - 1 : count;
        } else {
            return super.getCount();
        }
    }

}
