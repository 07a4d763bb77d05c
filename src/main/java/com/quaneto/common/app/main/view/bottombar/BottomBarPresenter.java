/*
 * Keeps a BottomBar widget in step with a list of TabItem models and turns the widget's
 * tab-selection callbacks back into TabItem selections for a TabItemSelectListener. The
 * constructor reads theme colors once from the application's theme provider. setTabs rebuilds the
 * widget's tabs only when the list differs from the one last shown, then selects the focused tab
 * or clears the selection, and only after that re-registers this presenter as the widget's
 * listener. onTabSelected maps the widget's tab id back to a stored TabItem.
 */
package com.quaneto.common.app.main.view.bottombar;

import android.graphics.Color;
import android.view.View;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBarPresenter implements OnTabSelectListener {
    private final BottomBar bottomBar;
    private final TabItemSelectListener listener;
    /**
     * Last list handed to populateTabs; null until the first setTabs call, and searched by
     * findTabById.
     */
    private List<TabItem> tabs;
    private ThemeValues theme;

    public BottomBarPresenter(BottomBar bottomBar, TabItemSelectListener listener) {
        this.bottomBar = bottomBar;
        this.listener = listener;
        // The application context must be a PositionInApplication; Color.parseColor throws
        // IllegalArgumentException if a theme color string can't be parsed.
        theme = ((PositionInApplication) bottomBar.getContext().getApplicationContext()).getThemeProvider().getTheme();
        bottomBar.setCustomBackgroundColor(Color.parseColor(theme.getPrimaryBg()));
        bottomBar.setInActiveTabColor(Color.parseColor(theme.getIconsNonActive()));
    }

    /**
     * Returns null when no tab carries tabId, and onTabSelected passes that null on to the listener.
     */
    private TabItem findTabById(int tabId) {
        // Reads the list stored by setTabs; the widget listener is only attached at the end of
        // setTabs, so callbacks reach this search only after tabs is set.
        for (TabItem tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public void setTabs(List<TabItem> tabs, TabItem focusedTab) {
        // The listener stays detached until the end of this method, so nothing done while
        // rebuilding and focusing the tabs reaches onTabSelected or the listener.
        bottomBar.setOnTabSelectListener(null);
        int focusedIndex = -1;
        for (int i = 0; i < tabs.size(); ++i) {
            TabItem tab = tabs.get(i);
            Object payload = tab.getPayload();
            // A tab is focused if it equals focusedTab or its payload equals focusedTab; the first
            // match in list order wins and the loop stops there.
            if (tab.equals(focusedTab) || payload != null && payload.equals(focusedTab)) {
                focusedIndex = i;
                break;
            }
        }
        bottomBar.setVisibility(View.VISIBLE);
        // List.equals compares element by element, so an equal list skips the rebuild; the first
        // call always rebuilds because equals against null is false.
        if (!tabs.equals(this.tabs)) {
            populateTabs(tabs);
            this.tabs = tabs;
        }
        // Example: a focused tab at index 2 selects position 2; with no match, focusedIndex stays
        // -1 and the selection is cleared.
        if (focusedIndex != -1) {
            bottomBar.selectTabAtPosition(focusedIndex);
        } else {
            bottomBar.clearSelection();
        }
        bottomBar.setOnTabSelectListener(this);
    }

    public void selectTab(int index) {
        // Unlike setTabs, the listener stays attached here, so any selection callback the widget
        // fires goes on to onTabSelected and the listener.
        bottomBar.selectTabAtPosition(index);
    }

    private void populateTabs(List<TabItem> tabItems) {
        List<com.roughike.bottombar.BottomBarTab> bottomBarTabs = new ArrayList<>();
        for (TabItem tabItem : tabItems) {
            bottomBarTabs.add(toBottomBarTab(tabItem));
        }
        // Each TabItem maps, in order, to one BottomBarTab carrying the item's id, which
        // onTabSelected later uses to find it again.
        bottomBar.setItems(bottomBarTabs);
    }

    private com.roughike.bottombar.BottomBarTab toBottomBarTab(TabItem tabItem) {
        return new com.roughike.bottombar.BottomBarTab(bottomBar.getContext(),
                tabItem.getMenuId(),
                tabItem.getLayoutId(),
                tabItem.getId(),
                tabItem.isCollapsible(),
                tabItem.isRestricted());
    }

    // Called by the bottom bar when the tab with the given id gets selected
    @Override
    public void onTabSelected(int tabId) {
        TabItem tab = findTabById(tabId);
        listener.onSelect(tab);
    }

    public void setBadgeCount(int count, int backgroundColor) {
        try {
            // Only the tab with the messages id gets a badge; the badge background color is set
            // even if no such tab exists, and any exception is printed instead of propagated.
            com.roughike.bottombar.BottomBarTab tab = bottomBar.getTabWithId(R.id.flow_id_messages);
            bottomBar.setBadgeBackgroundColor(backgroundColor);
            if (tab != null) {
                tab.setBadgeCount(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
