/*
 * Fills a RecyclerView with a vertical grid of app cards. Each showApps call installs a new
 * three-column GridLayoutManager and a new OrganizationAppsAdapter, replacing whatever the view
 * showed before. The attachment is passed to that adapter, which stamps it on each item as it
 * binds.
 */
package com.quaneto.ui.view;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.utils.CollectionUtils;

import java.util.List;

/**
 * Organization apps grid
 * Fills the given RecyclerView with a grid of apps
 */
public class OrganizationAppsGrid {
    private final RecyclerView recyclerView;
    private final TabItemSelectListener clickListener;
    private Activity activity;
    /**
     * Holds the manager from the latest showApps call and stays null until the first call.
     */
    RecyclerView.LayoutManager layoutManager = null;

    public OrganizationAppsGrid(RecyclerView recyclerView, TabItemSelectListener clickListener, Activity activity) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.activity= activity;
    }

    public void showApps(List<TabItem> tabItems, Object attachment) {
        int appsCount = CollectionUtils.sizeOrZero(tabItems);
        // The count is computed, but getSpanCount ignores it.
        int spanCount = getSpanCount(appsCount);
        layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new OrganizationAppsAdapter(tabItems, clickListener, activity, attachment));
    }

    /**
     * Returns 3 for any count; for example, seven apps lay out as rows of 3, 3 and 1.
     */
    private int getSpanCount(int appsCount) {
        return 3;
    }
}
