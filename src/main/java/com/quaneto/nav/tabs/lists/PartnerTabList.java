/*
 * Builds the base tabs, then appends FIND_PARTNER, which TabFactory maps to FindPartnersFlow.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class PartnerTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {
        super.buildTabs();
        tabs.add(NavigationItem.FIND_PARTNER);
        return tabs;
    }
}
