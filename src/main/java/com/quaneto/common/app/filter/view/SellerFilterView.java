/*
 * Lets the seller filter presenter drive its screen: show pages with a starting selection, switch
 * loading and the clear button, read or clear the chosen sellers, and finish with a result.
 */
package com.quaneto.common.app.filter.view;

import com.quaneto.organization.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface SellerFilterView {

    /**
     * Removes all selection.
     */
    void clearSelection();

    Set<Organization> getSelectedSellers();

    void finishWithSellers(ArrayList<Organization> sellers);

    void showList(List<Organization> list, Set<Organization> selected);

    void setLoading(boolean loading);

    void setClearButtonVisible(boolean visible);

    void onLoadMore();

    void onScrollEnd();
}
