/*
 * An OfferGroups subclass that passes the tab lists and selection to its parent and overrides
 * three int getters to return fixed R resource ids.
 */
package com.quaneto.home.drawer;

import com.sarcs.members.R;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.tabs.model.TabItem;

import java.util.List;

class HomeDrawerItem extends OfferGroups {

	HomeDrawerItem(List<TabItem> primary, List<TabItem> secondary, List<TabItem> archived, TabItem selectedItem) {
		super(primary, secondary, archived, selectedItem);
	}

	@Override
	public int getTotalCount() {
		return R.drawable.ic_logo_menu;
	}

	@Override
	public int getPageSize() {
		return R.string.members_app;
	}

	@Override
	public int getPageIndex() {
		return R.string.members;
	}

}
