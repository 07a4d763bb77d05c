/*
 * Callbacks the filter screen exposes to its presenter: redraw the filter, open the category or
 * seller picker, toggle the seller entry, and deliver the finished filter.
 */
package com.quaneto.common.app.market.product.filter.view;

import com.quaneto.organization.Organization;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.d.product.ProductSearchParams;

import java.util.ArrayList;

public interface ProductFilterView {
    void openCategoryPicker(ArrayList<MarketCategory> categories);

    void returnFilter(ProductSearchParams filter);

    void showFilter(ProductSearchParams filter);

    void openSellerPicker(ArrayList<Organization> sellers);

    void setSellerEnabled(boolean enabled);
}
