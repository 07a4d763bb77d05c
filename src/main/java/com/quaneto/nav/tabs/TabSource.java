package com.quaneto.nav.tabs;

import com.quaneto.navigation.NavigationItem;
import com.quaneto.navigation.NavigationMenu;

import java.util.List;

/**
 * Adapts TabCatalog to the navigation menu. The footer gets the main tabs, secondary gets the
 * fixed extra entries, and primary stays empty.
 */
public class TabSource implements NavigationMenu {
    private TabCatalog tabCatalog;

    public TabSource() {
        this.tabCatalog = new TabCatalog();
    }

    @Override
    public List<NavigationItem> getPrimaryItems() {
        return tabCatalog.getHiddenTabs();
    }

    @Override
    public NavigationItem getSelectedItem() {
        return tabCatalog.getDefaultTab();
    }

    @Override
    public List<NavigationItem> getSecondaryItems() {
        return tabCatalog.getMoreTabs();
    }

    @Override
    public List<NavigationItem> getFooterItems() {
        return tabCatalog.getTabs();
    }


}
