// Stand-in for BottomBar's OnTabSelectListener (com.roughike:bottom-bar), which no registry serves.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    /** Called with the id of the tab that became selected. */
    void onTabSelected(int tabId);
}
