package com.quaneto.navigation;

import java.util.List;

/**
 * Interface for a class which defines the navigation menu.
 *
 */
public interface NavigationMenu {

    /**
     * Get the primary sections list of the navigation menu.
     *
     * @return the list of primary navigation items.
     */
    List<NavigationItem> getPrimaryItems();

    /**
     * Get the currently selected section.
     *
     * @return the selected navigation item.
     */
    NavigationItem getSelectedItem();

    /**
     * Get the secondary section list of the navigation menu.
     *
     * @return the list of secondary navigation items.
     */
    List<NavigationItem> getSecondaryItems();

    /**
     * Get the footer section list of the navigation menu.
     *
     * @return the list of footer navigation items.
     */
    List<NavigationItem> getFooterItems();

}
