/*
 * Base for filter screens with a checkable list. Subclasses load items and map positions to items,
 * while this class turns the view's checked flags into a selection. applySelection shows the
 * checked items, and updateApplyState shows the clear button only while some item is checked.
 */
package com.quaneto.filter.presenter;

import com.quaneto.common.app.filter.view.FilterView;

import java.util.ArrayList;

public abstract class BaseFilterPresenter<T> {

    protected final FilterView<T> view;

    protected BaseFilterPresenter(FilterView<T> view) {
        this.view = view;
    }

    public abstract void onLoad();

    public abstract void onSelectionChanged();

    protected abstract T getItem(int position);

    public void clearSelection() {
        view.clearSelection();
    }

    public final void applySelection() {
        ArrayList<T> items = new ArrayList<>();
        boolean[] checkedStates = view.getCheckedStates();
        // Example: flags [true, false, true] collect getItem(0) and getItem(2), keeping position
        // order.
        for (int i = 0; i < checkedStates.length; i++) {
            boolean isChecked = checkedStates[i];
            if (isChecked) {
                items.add(getItem(i));
            }
        }
        view.showItems(items);
    }

    public void onResume() {
        updateApplyState();
    }

    protected void updateApplyState() {
        boolean visible = hasCheckedItem(view.getCheckedStates());
        view.setClearButtonVisible(visible);
    }

    private boolean hasCheckedItem(boolean[] checkedStates) {
        boolean hasSelection = false;
        // An empty array leaves hasSelection false, which hides the clear button.
        for (boolean b : checkedStates) {
            if (b) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }
}
