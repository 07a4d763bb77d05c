/*
 * Builds its own list without calling the base. AMBULANCE_MEMBERSHIP goes between the optional
 * MESSAGES and FOR_YOU, and ROUTE_MANAGER, bound to a MembershipFlow, is appended last.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.flow.MembershipFlow;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MemberTabList extends TabListBase {

    @Override
    public List<NavigationItem> buildTabs() {

        // This local list hides the inherited tabs field, which stays empty for this builder.
        List<NavigationItem> tabs = new ArrayList<>();
        tabs.add(NavigationItem.FEED);
        if (!UserSession.getInstance().isMessagingDisabled()) {
            tabs.add(NavigationItem.MESSAGES);
        }
        tabs.add(NavigationItem.AMBULANCE_MEMBERSHIP);
        tabs.add(NavigationItem.FOR_YOU);


        NavigationItem membershipTab = NavigationItem.ROUTE_MANAGER;
        membershipTab.setRealFlow(new MembershipFlow());

        tabs.add(membershipTab);

        return tabs;
    }
}
