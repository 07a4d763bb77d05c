/*
 * Stores a ProjectsFlow on the shared ROUTE_MANAGER constant and appends it after the base tabs;
 * TabFactory later hands that stored flow to RouteManagerFlow.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.flow.ProjectsFlow;
import com.quaneto.navigation.NavigationItem;

import java.util.List;

public class ProjectsRouteTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {
        super.buildTabs();

        NavigationItem routeManagerTab = NavigationItem.ROUTE_MANAGER;
        routeManagerTab.setRealFlow(new ProjectsFlow());
        tabs.add(routeManagerTab);
        return tabs;
    }
}
