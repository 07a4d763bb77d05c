/*
 * Builds the base tabs, then appends TRAINING as the final entry.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class TrainingAddedTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {
        super.buildTabs();
        tabs.add(NavigationItem.TRAINING);
        return tabs;
    }
}
