/*
 * Lets a filter presenter push rows, checked flags and clear-button visibility to its screen, and
 * read back the checked states, resources and the app component.
 */
package com.quaneto.common.app.filter.view;

import android.content.Context;
import android.content.res.Resources;

import com.quaneto.di.provider.AppComponent;

import java.util.ArrayList;
import java.util.List;

public interface FilterView<T> {

    boolean[] getCheckedStates();

    void clearSelection();

    void showItems(ArrayList<T> baseEntities);

    void showList(List<String> list, boolean[] checkedItems);

    void setClearButtonVisible(boolean visible);

    Context getContext();

    Resources getResources();

    AppComponent getComponent();
}
