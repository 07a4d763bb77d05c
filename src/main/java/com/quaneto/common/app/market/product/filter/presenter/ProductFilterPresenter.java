/*
 * Holds the editable product search parameters for the filter screen and pushes them to the view.
 * The constructor works on filter.copy(), the setters change that copy, and openFilter hands it
 * back through view.returnFilter. observePriceRange loads the price bounds for the selected
 * organization into the same object and redraws it. unsubscribe disposes that subscription.
 * Category and seller setters redraw the view at once, while the sort order, discount and price
 * setters only store the value.
 */
package com.quaneto.common.app.market.product.filter.presenter;

import com.quaneto.common.app.market.product.filter.view.ProductFilterView;
import com.quaneto.coupon.Range;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.i.d.product.ProductSearchParams;
import com.quaneto.organization.Organization;
import com.quaneto.utils.ActiveOrganization;

import java.util.ArrayList;

public class ProductFilterPresenter {

    private final ProductFilterView view;
    private ProductSearchParams filter;
    private ProductRepository repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ProductFilterPresenter(ProductFilterView view, ProductSearchParams filter, ProductRepository repository) {
        this.view = view;
        // All later edits go to the object returned by copy(), not to the params that were passed
        // in.
        this.filter = filter.copy();
        this.repository = repository;
    }


    public void showProducts() {
        view.openCategoryPicker(new ArrayList<>(filter.getCategories()));
    }

    public void resetFilter() {
        // The bar range loaded by observePriceRange survives the reset. The selection is set to
        // the same bounds, so a bar of 10..500 gives a selection of 10..500.
        Range<Double> priceRangeBar = filter.getPriceBarRange();
        filter = ProductSearchParams.createDefault();
        filter.setPriceBarRange(priceRangeBar);
        filter.setPriceRange(priceRangeBar);
        view.showFilter(filter);

    }


    public void observePriceRange() {
        disposables.add(repository.getPriceRange(ActiveOrganization.getInstance().getSelectedId())
                .subscribe(priceRangeBar -> {
                    Range<Double> priceRange;
                    // A range without span is widened so the price bar stays usable
                    if (priceRangeBar.getMin().compareTo(priceRangeBar.getMax()) >= 0) {
                        // Example: min 50 and max 50 give a bar of 50..51. Only the bar is
                        // widened; an unset selection below still gets the raw 50..50.
                        priceRange = new Range<>(priceRangeBar.getMin(), priceRangeBar.getMax() + 1);
                    } else {
                        priceRange = new Range<>(priceRangeBar);
                    }

                    filter.setPriceBarRange(priceRange);
                    // A price range the user already picked is kept; only an unset one takes the
                    // loaded bounds.
                    if (filter.getPriceRange() == null) {
                        filter.setPriceRange(priceRangeBar);
                    }
                    view.showFilter(filter);
                }, error -> {
                    // On failure both ranges fall back to 0..10,000, and the selection does so
                    // only when none is set yet.
                    Range<Double> defaultRange = new Range<>(0., 10_000.);
                    Range<Double> temporaryRange = new Range<>(0., 10_000.);
                    filter.setPriceBarRange(temporaryRange);
                    if (filter.getPriceRange() == null) {
                        filter.setPriceRange(defaultRange);
                    }
                    view.showFilter(filter);
                }));
    }

    public void unsubscribe() {
        // A disposed CompositeDisposable stays disposed, so a subscription added by a later
        // observePriceRange call is disposed at once.
        disposables.dispose();
    }

    public void showFilter() {
        view.showFilter(filter);
    }

    public void showFilteredProducts() {
        view.setSellerEnabled(false);
        view.openSellerPicker(new ArrayList<>(filter.getSellers()));
    }

    public void setCategories(ArrayList<Organization> categories) {
        filter.setSellers(categories);
        view.showFilter(filter);
    }

    public void setSortOrder(ProductSearchParams.SortOrder order) {
        filter.setSortBy(order);
    }


    public void setFilterItems(ArrayList<MarketCategory> items) {
        filter.setCategories(items);
        view.showFilter(filter);
    }

    public void setOnlyWithDiscount(boolean onlyWithDiscount) {
        filter.setOnlyWithDiscount(onlyWithDiscount);
    }

    public void setPriceRange(double min, double max) {
        filter.setPriceRange(new Range<>(min, max));
    }

    public void openFilter() {
        view.returnFilter(filter);
    }
}
