package com.quaneto.nav.tabs;

import com.quaneto.navigation.NavigationItem;
import com.quaneto.navigation.NavigationMenu;

import java.util.List;

/**
 * Adapts TabCatalog to the navigation menu. Primary (the bottom bar) gets the main tabs, secondary
 * gets the fixed extra entries, and the footer stays empty.
 */
public class TabSource implements NavigationMenu {
    private TabCatalog tabCatalog;

    public TabSource() {
        this.tabCatalog = new TabCatalog();
    }

    @Override
    public List<NavigationItem> getPrimaryItems() {
        return tabCatalog.getTabs();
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
        return tabCatalog.getHiddenTabs();
    }


}
