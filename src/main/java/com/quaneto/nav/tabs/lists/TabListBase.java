/*
 * Base builder: appends FEED, MESSAGES unless the session has messaging disabled, and FOR_YOU; for
 * example, with messaging disabled EventsTabList yields FEED, FOR_YOU, EVENTS.
 */
package com.quaneto.nav.tabs.lists;

import com.quaneto.session.UserSession;
import com.quaneto.navigation.NavigationItem;

import java.util.ArrayList;
import java.util.List;

public abstract class TabListBase {

    /**
     * Instance-owned and returned directly, so a second buildTabs call on one object appends the
     * same items again.
     */
    protected List<NavigationItem> tabs = new ArrayList<>();

    public List<NavigationItem> buildTabs() {

        tabs.add(NavigationItem.FEED);
        if (!UserSession.getInstance().isMessagingDisabled()) {
            tabs.add(NavigationItem.MESSAGES);
        }
        tabs.add(NavigationItem.FOR_YOU);

        return tabs;
    }
}
