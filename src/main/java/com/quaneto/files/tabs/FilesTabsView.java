/*
 * Lets the presenter show or hide the filter panel without depending on the fragment type.
 */
package com.quaneto.files.tabs;

public interface FilesTabsView {

    void setFilterPanelVisible(boolean visible);
}
