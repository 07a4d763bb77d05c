/*
 * Builds the base tabs, then appends FIND_A_JOB as the final tab.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class JobsTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {
        super.buildTabs();
        tabs.add(NavigationItem.FIND_A_JOB);
        return tabs;
    }
}
