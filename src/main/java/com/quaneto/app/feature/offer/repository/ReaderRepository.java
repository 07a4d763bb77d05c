package com.quaneto.app.feature.offer.repository;

import com.quaneto.k.z.auth.UserLists;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the navigation lists of a user into the tab groups the main screen shows: the recent items
 * become the primary tabs, the pending ones the secondary tabs, the archived ones the rest, and
 * the current item the selected tab.
 */
public class ReaderRepository {
    private final TabItemFactory tabItemFactory;
    private final OfferGroupsFactory offerGroupsFactory;

    public ReaderRepository(TabItemFactory tabItemFactory, OfferGroupsFactory offerGroupsFactory) {
        this.tabItemFactory = tabItemFactory;
        this.offerGroupsFactory = offerGroupsFactory;
    }

    public List<OfferGroups> toOfferGroups(List<UserLists> lists) {
        List<OfferGroups> groups = new ArrayList<>();
        for (UserLists userLists : lists) {
            groups.add(toOfferGroups(userLists));
        }
        return groups;
    }

    public OfferGroups toOfferGroups(UserLists lists) {
        TabItem selected = lists.getCurrent() == null ? null : tabItemFactory.create(lists.getCurrent());
        return offerGroupsFactory.create(toTabItems(lists.getRecent()), toTabItems(lists.getPending()),
                toTabItems(lists.getArchived()), selected);
    }

    private List<TabItem> toTabItems(List<NavigationItem> items) {
        List<TabItem> tabs = new ArrayList<>();
        if (items != null) {
            for (NavigationItem item : items) {
                tabs.add(tabItemFactory.create(item));
            }
        }
        return tabs;
    }
}
