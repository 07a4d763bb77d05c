/*
 * Builds the TabItem that stands for the given NavigationItem.
 */
package com.quaneto.tabs.model;

import com.quaneto.navigation.NavigationItem;

public interface TabItemFactory {
    TabItem create(NavigationItem navigationItem);
}
