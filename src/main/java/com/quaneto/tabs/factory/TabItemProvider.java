/*
 * Maps a NavigationItem to the TabItem displayed for it: HOME is answered directly with a new
 * HomeFlow built with false, and every other value is handed to the injected TabItemFactory.
 */
package com.quaneto.tabs.factory;

import com.quaneto.app.feature.home.HomeFlow;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemFactory;
import com.quaneto.usecase.Mapper;
import com.quaneto.navigation.NavigationItem;

public class TabItemProvider extends Mapper<NavigationItem, TabItem> {

    @Override
    public TabItem toData(NavigationItem value) {
        switch (value) {
            case HOME:
                return new HomeFlow(false);
        }
        // Reached for every value other than HOME, so tabFactory must have been injected before
        // toData is called with one of them.
        return tabFactory.create(value);
    }


    /**
     * Package-private so TabItemMembersInjector, in the same package, can assign it.
     */
    TabItemFactory tabFactory;
}
