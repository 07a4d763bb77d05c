/*
 * Builds an OfferGroups, which must be a concrete subclass, from primary, secondary and remaining
 * tab lists and the selected tab.
 */
package com.quaneto.offer.model;

import com.quaneto.tabs.model.TabItem;

import java.util.List;

public interface OfferGroupsFactory {
    OfferGroups create(List<TabItem> primary, List<TabItem> secondary,
                                  List<TabItem> remaining,
                                  TabItem selectedTab);
}
