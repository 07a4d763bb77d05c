/*
 * Builds the base tabs, then appends EVENTS as the last entry.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class EventsTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {
        super.buildTabs();
        tabs.add(NavigationItem.EVENTS);
        return tabs;
    }
}
