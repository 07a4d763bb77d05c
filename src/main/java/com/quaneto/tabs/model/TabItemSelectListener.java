/*
 * Callback that receives a TabItem when that tab is selected.
 */
package com.quaneto.tabs.model;

public interface TabItemSelectListener {
    void onSelect(TabItem tabItem);
}
