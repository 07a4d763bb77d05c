/*
 * Builds the base tabs, then adds ROUTE_MANAGER carrying a LicenseFlow, which TabFactory wraps in
 * a RouteManagerFlow.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.flow.LicenseFlow;
import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class RouteManagerTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {

        super.buildTabs();

        NavigationItem routeManagerTab = NavigationItem.ROUTE_MANAGER;

        // Setting the flow replaces whatever another builder stored earlier on this enum constant.
        routeManagerTab.setRealFlow(new LicenseFlow());

        tabs.add(routeManagerTab);

        return tabs;
    }
}
