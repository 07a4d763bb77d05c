/*
 * A LinearLayoutManager that always reports auto-measure as enabled, so a RecyclerView using it
 * can size itself to wrap its children.
 */
package com.quaneto.common.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class AutoMeasureLinearLayoutManager extends LinearLayoutManager {

    public AutoMeasureLinearLayoutManager(Context context) {
        super(context);
    }


    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
