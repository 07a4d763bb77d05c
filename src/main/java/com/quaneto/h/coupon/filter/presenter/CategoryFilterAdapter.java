/*
 * Presents a multi-select list of market categories for a filter. The list is built from resource
 * arrays each time onSelectionChanged runs, and categories already in the selected list start
 * checked. Product categories come first, then service categories, and keys and labels are paired
 * by position. onLoad does nothing, so getItem only works after onSelectionChanged has filled the
 * list.
 */
package com.quaneto.h.coupon.filter.presenter;

import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.common.app.filter.view.FilterView;
import com.quaneto.i.d.product.MarketCategory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryFilterAdapter extends BaseFilterPresenter<MarketCategory> {
    /**
     * Kept as passed in and only read here, to decide which rows start checked.
     */
    private final List<MarketCategory> selected;
    private List<MarketCategory> categories;

    public CategoryFilterAdapter(FilterView<MarketCategory> view, List<MarketCategory> selected) {
        super(view);
        this.selected = selected;
    }

    @Override
    protected MarketCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onSelectionChanged() {
        String[] productKeys = view.getResources()
                .getStringArray(R.array.market_product_categories_keys);
        String[] serviceKeys = view.getResources()
                .getStringArray(R.array.market_service_categories_keys);
        ArrayList<String> keys = new ArrayList<>();
        Collections.addAll(keys, productKeys);
        Collections.addAll(keys, serviceKeys);

        final String[] productValues = view.getResources()
                .getStringArray(R.array.market_product_categories);
        final String[] serviceValues = view.getResources()
                .getStringArray(R.array.market_service_categories);
        final List<String> productValuesList = new ArrayList<>();
        Collections.addAll(productValuesList, productValues);
        Collections.addAll(productValuesList, serviceValues);

        categories = new ArrayList<>();
        // Index i pairs the i-th key with the i-th label across both combined arrays, so the key
        // and label arrays must match in length and order. For example, the first service key
        // pairs with the first service label at index productKeys.length.
        for (int i = 0; i < keys.size(); i++) {
            MarketCategory category = new MarketCategory(keys.get(i), productValuesList.get(i));
            categories.add(category);
        }

        // The checked array is indexed like categories and the labels, so row i in the view
        // matches getItem(i).
        boolean[] checked = buildCheckedItems();
        view.showList(productValuesList, checked);
        updateApplyState();
    }

    private boolean[] buildCheckedItems() {
        boolean[] checked = new boolean[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            MarketCategory category = categories.get(i);
            if (selected.contains(category)) {
                checked[i] = true;
            }
        }

        return checked;
    }
}
