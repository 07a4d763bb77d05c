/*
 * Returns only the base tabs: FEED, MESSAGES when allowed, and FOR_YOU.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class DefaultTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {

        return super.buildTabs();
    }
}
