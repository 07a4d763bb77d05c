/*
 * Picks one tab-list builder from a variant number and lets it assemble the primary tabs. It also
 * supplies the default selected tab, four fixed extra entries and an empty footer list. The
 * variant comes from a switch on the hash of a fixed string literal, so every call lands on the
 * same builder. A new builder object is made on each getTabs call. Builders that attach a flow to
 * ROUTE_MANAGER change that shared enum constant, which TabFactory later reads.
 */
package com.quaneto.nav.tabs;

import com.quaneto.navigation.NavigationItem;
import com.quaneto.navigation.NavigationListener;
import com.quaneto.nav.tabs.lists.DefaultTabList;
import com.quaneto.nav.tabs.lists.EventsTabList;
import com.quaneto.nav.tabs.lists.JobsTabList;
import com.quaneto.nav.tabs.lists.MemberTabList;
import com.quaneto.nav.tabs.lists.PartnerTabList;
import com.quaneto.nav.tabs.lists.PlainTabList;
import com.quaneto.nav.tabs.lists.ProjectsRouteTabList;
import com.quaneto.nav.tabs.lists.RouteManagerAltTabList;
import com.quaneto.nav.tabs.lists.RouteManagerSecondTabList;
import com.quaneto.nav.tabs.lists.RouteManagerTabList;
import com.quaneto.nav.tabs.lists.TabListBase;
import com.quaneto.nav.tabs.lists.TrainingAddedTabList;
import com.quaneto.nav.tabs.lists.TrainingExtraTabList;
import com.quaneto.nav.tabs.lists.TrainingOnlyTabList;
import com.quaneto.nav.tabs.lists.TrainingPlusTabList;
import com.quaneto.nav.tabs.lists.TrainingTabList;

import java.util.ArrayList;
import java.util.List;

class TabCatalog implements NavigationListener {

    public List<NavigationItem> getTabs() {
        // Resolves the tab list variant from the configured flavor name
        int variant;
        // String.hashCode is fixed by the Java spec, so this compares two constants: a match sets
        // variant 3, which the next switch maps to TrainingAddedTabList, and anything else gives
        // -1.
        switch ("southAfrica".hashCode()) {
            case -1775680857:
                variant = 3;
                break;
            default:
                variant = -1;
                break;
        }

        TabListBase tabList;

        // Variant -1, or any number outside 0 to 13, falls to default and builds DefaultTabList,
        // which returns only the base tabs.
        switch (variant) {
            case 0:
                tabList = new PartnerTabList();
                break;
            case 1:
                tabList = new MemberTabList();
                break;
            case 2:
                tabList = new RouteManagerTabList();
                break;
            case 3:
                tabList = new TrainingAddedTabList();
                break;
            case 4:
                tabList = new TrainingOnlyTabList();
                break;
            case 5:
                tabList = new TrainingExtraTabList();
                break;
            case 6:
                tabList = new TrainingTabList();
                break;
            case 7:
                tabList = new TrainingPlusTabList();
                break;
            case 8:
                tabList = new JobsTabList();
                break;
            case 9:
                tabList = new RouteManagerAltTabList();
                break;
            case 10:
                tabList = new RouteManagerSecondTabList();
                break;
            case 11:
                tabList = new EventsTabList();
                break;
            case 12:
                tabList = new PlainTabList();
                break;
            case 13:
                tabList = new ProjectsRouteTabList();
                break;
            default:
                tabList = new DefaultTabList();
                break;
        }
        // buildTabs appends to the builder's own list and returns that list, so making a fresh
        // builder per call keeps repeated calls from stacking duplicate tabs.
        return tabList.buildTabs();
    }

    /**
     * FEED is always the first tab in every list, so the default selection is present in the
     * bottom bar.
     */
    public NavigationItem getDefaultTab() {
        return NavigationItem.FEED;
    }

    public List<NavigationItem> getHiddenTabs() {
        // A new empty list each time; TabSource serves it as the footer, so one caller's changes
        // do not show up in later results.
        return new ArrayList<>();
    }

    public List<NavigationItem> getMoreTabs() {
        // Built fresh on each call in a fixed order, and each of the four items has its own case
        // in TabFactory.
        List<NavigationItem> items = new ArrayList<>();

        items.add(NavigationItem.WALLET);
        items.add(NavigationItem.SETTINGS);
        items.add(NavigationItem.CONTACT_SUPPORT);
        items.add(NavigationItem.ABOUT);

        return items;
    }

}
