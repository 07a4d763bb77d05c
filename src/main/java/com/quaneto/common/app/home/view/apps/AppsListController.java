package com.quaneto.common.app.home.view.apps;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.ui.view.OrganizationAppsGrid;

import java.util.List;

/**
 * Fills the given RecyclerView with the app tiles of one organization, either scrolling
 * horizontally in the given number of rows or vertically in that many columns.
 */
public class AppsListController {
    private final RecyclerView recyclerView;
    private final TabItemSelectListener clickListener;
    private final boolean horizontal;
    private final Activity activity;

    public AppsListController(RecyclerView recyclerView, TabItemSelectListener clickListener, boolean horizontal, Activity activity) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.horizontal = horizontal;
        this.activity = activity;
    }

    /**
     * Each call installs a new adapter through OrganizationAppsGrid, which stores attachment on
     * every item as it binds, and then the layout manager for this list's orientation.
     */
    public void showApps(List<TabItem> tabItems, int spanCount, Object attachment) {
        new OrganizationAppsGrid(recyclerView, clickListener, activity).showApps(tabItems, attachment);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
    }
}
