/*
 * Edits a ProductSearchParams filter received in the launching intent and hands it back as the
 * activity result. Widget changes are passed to a ProductFilterPresenter, which calls back through
 * ProductFilterView to redraw the whole filter, open the category or seller picker, enable the
 * seller entry, or return the finished filter. The result is canceled by default and becomes OK
 * only in returnFilter, which also finishes the activity. Picker results come back through
 * onActivityResult under request codes 1338 for categories and 1339 for sellers.
 */
package com.quaneto.common.app.market.product.filter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.appyvet.materialrangebar.RangeBar;
import com.quaneto.common.app.market.product.filter.presenter.ProductFilterPresenter;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.organization.Organization;
import com.quaneto.coupon.Range;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.i.d.product.ProductSearchParams;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterActivity extends BaseActivity
        implements ProductFilterView, View.OnClickListener {

    private RangeBar priceBar;
    private TextView categoriesView;
    private TextView sellerView;
    private RadioGroup sortGroup;
    private TextView priceLabel;
    private Button clearButton;
    private SwitchCompat discountSwitch;
    /**
     * Created in onCreate from the intent's filter and unsubscribed in onDestroy.
     */
    private ProductFilterPresenter presenter;

    private void setWithDiscounts(boolean onlyWithDiscount) {
        presenter.setOnlyWithDiscount(onlyWithDiscount);
    }

    private void setDiscountChecked(boolean checked) {
        discountSwitch.setChecked(checked);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_filter;
    }

    private void bindViews() {
        priceLabel = (TextView) findViewById(R.id.tv_price_range);
        priceBar = (RangeBar) findViewById(R.id.range_price);
        sortGroup = (RadioGroup) findViewById(R.id.rg_sort_by);
        sellerView = (TextView) findViewById(R.id.tv_seller);
        categoriesView = (TextView) findViewById(R.id.tv_categories);
        clearButton = (Button) findViewById(R.id.btn_clear_all_filters);
        discountSwitch = (SwitchCompat) findViewById(R.id.sw_with_discounts);
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());

        initToolbar();

        // Views must be bound before the presenter and listeners are set up, because the listeners
        // reference these views and call the presenter.
        bindViews();

        createPresenter();

        setListeners();

        // Canceled is the default, so leaving without applying returns no filter to the caller.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_apply:
                // Apply only hands off to the presenter; the result is set to OK and the activity
                // finishes in returnFilter.
                presenter.openFilter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole filter is redrawn on every resume, including after returning from a picker.
        presenter.showFilter();
    }

    @Override
    public void showFilter(ProductSearchParams filter) {
        //clear price listener to avoid premature firing during range change
        clearPriceListener();

        checkSort(filter.getSortBy());
        showSellers(filter.getSellers());
        showCategories(filter.getCategories());
        setPriceRange(filter.getPriceBarRange(), filter.getPriceRange());
        setPriceListener();
        setDiscountChecked(filter.isOnlyWithDiscount());
    }

    private void checkSort(ProductSearchParams.SortOrder sortOrder) {
        // There is no default branch, so an unlisted order leaves the current check unchanged; a
        // null order throws at the switch.
        switch(sortOrder) {
            case NEWEST:
                sortGroup.check(R.id.rb_newest);
                break;
            case HIGHEST_PRICE:
                sortGroup.check(R.id.rb_highest_price);
                break;
            case LOWEST_PRICE:
                sortGroup.check(R.id.rb_lowest_price);
                break;
        }
    }

    @Override
    public void openSellerPicker(ArrayList<Organization> sellers) {
        startActivityForResult(IntentFactory.sellerFilterIntent(this, FeedType.TYPE_MARKET, sellers),
                1339);
    }

    @Override
    public void setSellerEnabled(boolean enabled) {
        sellerView.setEnabled(enabled);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The seller entry is re-enabled for every returned result, whether canceled or not and
        // for either request code.
        setSellerEnabled(true);

        // Only confirmed picker results change the filter; a cancel leaves the filter as it was.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 1338:
                    applyCategories(data);
                    break;
                case 1339:
                    applySellers(data);
                    break;
            }
    }

    private void applySellers(Intent data) {
        // The list is read with an unchecked cast; a missing extra yields null, which is passed on
        // unchanged.
        ArrayList<Organization> sellers =
                (ArrayList<Organization>) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER_SELLERS");
        presenter.setCategories(sellers);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch(v.getId()) {
            case R.id.btn_clear_all_filters:
                presenter.resetFilter();
                break;
            case R.id.tv_seller:
                presenter.showFilteredProducts();
                break;
            case R.id.tv_categories:
                presenter.showProducts();
                break;
        }
    }

    private void applyCategories(Intent data) {
        ArrayList<MarketCategory> categories = (ArrayList<MarketCategory>)
                data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES");
        presenter.setFilterItems(categories);
    }

    private void clearPriceListener() {
        priceBar.setOnRangeBarChangeListener(null);
    }

    private void setPriceRange(Range<Double> priceBarRange, Range<Double> priceRange) {
        // A missing range falls back to 0 to 10000, for both the bar bounds and the selection.
        if (priceBarRange == null) { priceBarRange = new Range<>(0.0, 10000.0); }
        if (priceRange == null) { priceRange = new Range<>(0.0, 10000.0); }

        // The bar bounds are rounded outward and the selection is clamped inside them. For
        // example, a bar range of 12.4 to 87.2 gives ticks 12 to 88; a selection of 5 to 100 then
        // puts the pins at 12 and 88, and the label shows them as ints.
        float max = (float) Math.ceil(priceBarRange.getMax());
        float min = (float) Math.floor(priceBarRange.getMin());
        priceBar.setTickEnd(max);
        priceBar.setTickStart(min);

        double newMin = Math.max(min, priceRange.getMin());
        double newMax = Math.min(max, priceRange.getMax());
        priceBar.setRangePinsByValue((float) newMin, (float) newMax);
        priceLabel.setText(getString(R.string.ambulance_membership_range_from_to,
                (int) newMin, (int) newMax));
    }

    private void setPriceListener() {
        // The pin strings are parsed as floats; if parsing fails, the exception is swallowed, so
        // the presenter and the label keep their previous values.
        priceBar.setOnRangeBarChangeListener((bar, leftIndex, rightIndex, leftPinValue, rightPinValue) -> {
            try {
                float minValue = Float.parseFloat(leftPinValue);
                float maxValue = Float.parseFloat(rightPinValue);
                presenter.setPriceRange(minValue, maxValue);
                priceLabel.setText(getString(R.string.range_from_to_string, leftPinValue, rightPinValue));
            } catch(Exception e) {
                // ignore invalid pin values
            }
        });
    }

    private void showCategories(List<MarketCategory> categories) {
        String summary = summarize(Stream.of(categories)
                .map((Function<MarketCategory, String>) MarketCategory::getName).toList());
        categoriesView.setText(summary);
    }

    private void showSellers(List<Organization> sellers) {
        String summary = summarize(Stream.of(sellers)
                .map((Function<Organization, String>) Organization::getName).toList());
        sellerView.setText(summary);
    }

    /**
     * No names gives "all", one name shows that name, and more show a count, for example three
     * sellers gives selected_pattern with 3.
     */
    private String summarize(List<String> names) {
        String summary;
        if (names == null || names.isEmpty()) {
            summary = getString(R.string.all);
        } else if (names.size() == 1) {
            summary = names.get(0);
        } else {
            summary = getString(R.string.selected_pattern, names.size());
        }
        return summary;
    }

    private void setListeners() {
        sortGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onSortChanged(checkedId));
        clearButton.setOnClickListener(this);

        categoriesView.setOnClickListener(this);

        sellerView.setOnClickListener(this);

        priceBar.setDrawTicks(false);
        // The identity formatter keeps the pin text as the plain value string, which the change
        // listener parses back into floats.
        priceBar.setPinTextFormatter(String::toString);

        discountSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setWithDiscounts(isChecked));
    }

    private void onSortChanged(int checkedId) {
        // Unknown ids, such as -1 when the group is cleared, fall back to NEWEST.
        ProductSearchParams.SortOrder sortOrder = ProductSearchParams.SortOrder.NEWEST;
        switch(checkedId) {
            case R.id.rb_newest:
                sortOrder = ProductSearchParams.SortOrder.NEWEST;
                break;
            case R.id.rb_highest_price:
                sortOrder = ProductSearchParams.SortOrder.HIGHEST_PRICE;
                break;
            case R.id.rb_lowest_price:
                sortOrder = ProductSearchParams.SortOrder.LOWEST_PRICE;
                break;
        }
        presenter.setSortOrder(sortOrder);
    }

    public void initToolbar() {
        showCloseButton();
        setTitle(R.string.title_filters);
    }

    @Override
    public void openCategoryPicker(ArrayList<MarketCategory> filterItems) {
        startActivityForResult(IntentFactory.marketCategoryFilterIntent(this, filterItems),
                1338);
    }

    @Override
    public void returnFilter(ProductSearchParams filterParams) {
        Intent data = new Intent();
        // Uses the same extra key that createPresenter reads, so the caller receives the filter
        // under the key it sent it with.
        data.putExtra("com.sarcs.members.EXTRA_PRODUCT_FILTER", filterParams);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void createPresenter() {
        // The filter may be null if the extra is absent and is passed as is; price range
        // observation starts right after construction.
        ProductSearchParams filter = (ProductSearchParams) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_PRODUCT_FILTER");
        presenter = new ProductFilterPresenter(this, filter, getAppComponent().productRepository());
        presenter.observePriceRange();
    }
}
