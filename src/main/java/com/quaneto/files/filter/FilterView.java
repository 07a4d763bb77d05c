/*
 * Operations FilesPresenter uses on its screen: reading, setting and clearing the selection,
 * loading and clear-button visibility, enabling scroll paging and showing rows.
 */
package com.quaneto.files.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface FilterView<T> {

    void clearSelections();
    void setSelectedItems(ArrayList<T> items);
    void setScrollEnabled(boolean isEnabled);
    void setLoadingVisible(boolean isVisible);
    void setClearButtonVisible(boolean isVisible);
    Context getContext();
    void showItems(List<T> items);
    ArrayList<T> getSelectedItems();
}
