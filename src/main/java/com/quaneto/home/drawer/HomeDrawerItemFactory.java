/*
 * Implements OfferGroupsFactory by wrapping the given lists and selection in a HomeDrawerItem.
 * That class is package-private, so this factory is how other packages obtain one.
 */
package com.quaneto.home.drawer;

import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.model.TabItem;

import java.util.List;

public class HomeDrawerItemFactory implements OfferGroupsFactory {

	@Override public OfferGroups create(List<TabItem> primary, List<TabItem> secondary, List<TabItem> archived, TabItem selectedItem) {
		return new HomeDrawerItem(primary, secondary, archived, selectedItem);
	}

}
