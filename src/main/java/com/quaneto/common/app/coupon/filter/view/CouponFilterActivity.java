/*
 * Runs the coupon search filter screen as a passive view of CouponFilterPresenter. onCreate
 * injects the presenter, binds the widgets, presets a canceled result and attaches the presenter
 * with the filter from the launching intent. The presenter then pushes filter state back through
 * renderFilter and setSellerEnabled. Changes to sort, switches and range bars go straight to the
 * presenter, and taps on sellers and categories lead to pickers whose results return through
 * onActivityResult. returnFilter hands the final filter back to the caller and closes the screen.
 */
package com.quaneto.common.app.coupon.filter.view;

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
import com.quaneto.common.view.BaseActivity;
import com.quaneto.coupon.component.CouponComponentImpl;
import com.quaneto.h.coupon.filter.presenter.CouponFilterPresenter;
import com.quaneto.organization.Organization;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.coupon.Range;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeHelper;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class CouponFilterActivity extends BaseActivity implements CouponFilterView, View.OnClickListener {

  /**
   * Package-private so CouponFilterInjector can assign it; it is set before super.onCreate runs.
   */
  CouponFilterPresenter presenter;

  private TextView sellerText;
  private TextView categoriesText;
  private TextView percentRangeText;
  private RangeBar percentRangeBar;
  private TextView cashRangeText;
  private RangeBar cashRangeBar;
  private RadioGroup sortRadioGroup;

  private Button clearAllButton;

  private SwitchCompat showYourCouponsSwitch;
  private SwitchCompat showOnlyMyOrgSwitch;


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_coupon_filter;
  }

  @Override
  protected int getMenuResId() {
    return R.menu.menu_simple_apply;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection precedes super.onCreate, so the presenter is set before the base class runs its
    // own creation steps.
    CouponComponentImpl.Builder componentBuilder = CouponComponentImpl.builder();
    componentBuilder.appComponent(getAppComponent());
    componentBuilder.build().inject(this);

    super.onCreate(savedInstanceState);

    ThemeHelper.applyTheme((ViewGroup) getContentView());

    setupToolbar();

    bindViews();

    // Canceled is the default result; only returnFilter replaces it with RESULT_OK, so closing the
    // screen any other way reports cancellation.
    setResult(RESULT_CANCELED);

    // This runs after bindViews because attaching hands the presenter this view, whose render
    // methods use the bound widgets.
    loadFilterFromIntent();

    setupClickListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    presenter.dispose();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Apply only notifies the presenter; the screen closes only through returnFilter.
    if (item.getItemId() == R.id.menu_apply) {
      presenter.applyFilter();
    }

    return super.onOptionsItemSelected(item);
  }

  private void loadFilterFromIntent() {
    Intent intent = getIntent();
    // A missing extra gives a null filter, which is passed to the presenter as is.
    CouponSearchFilter filter = (CouponSearchFilter) intent.getSerializableExtra("com.sarcs.members.EXTRA_COUPON_FILTER");

    presenter.attachView(this, filter);
  }

  /**
   * The end tick is set before the start; renderFilter calls this before showCashRange, so the
   * pins are placed against the new bounds.
   */
  public void setCashRangeTicks(Range<Integer> range) {
    cashRangeBar.setTickEnd(range.getMax());
    cashRangeBar.setTickStart(range.getMin());
  }

  private void setupRangeListeners() {
    cashRangeBar.setPinTextFormatter(String::toString);
    cashRangeBar.setDrawTicks(false);
    // Pin values arrive as strings. They are parsed, truncated to whole numbers (for example
    // "12.7" becomes 12) and sent to the presenter, while the label shows the raw strings. A parse
    // failure skips both the presenter update and the label change.
    cashRangeBar.setOnRangeBarChangeListener((rangeBar, leftThumbIndex, rightThumbIndex, leftThumbValue, rightThumbValue) -> {
      try {
        float rangeFrom = Float.parseFloat(leftThumbValue);
        float rangeTo = Float.parseFloat(rightThumbValue);

        presenter.setRange((int) rangeFrom, (int) rangeTo);

        cashRangeText.setText(getString(R.string.range_from_to_string, leftThumbValue, rightThumbValue));
      } catch (Exception ignored) {
      }
    });

    percentRangeBar.setPinTextFormatter(String::toString);
    percentRangeBar.setDrawTicks(false);
    // The percent bar follows the same steps but reports through setPriceRange.
    percentRangeBar.setOnRangeBarChangeListener((rangeBar, leftThumbIndex, rightThumbIndex, leftThumbValue, rightThumbValue) -> {
      try {
        float rangeFrom = Float.parseFloat(leftThumbValue);
        float rangeTo = Float.parseFloat(rightThumbValue);

        presenter.setPriceRange((int) rangeFrom, (int) rangeTo);

        percentRangeText.setText(getString(R.string.range_from_to_string, leftThumbValue, rightThumbValue));
      } catch (Exception ignored) {
      }
    });
  }

  /**
   * Removing the listeners lets renderFilter move the pins without those moves reaching the
   * presenter.
   */
  private void clearRangeListeners() {
    cashRangeBar.setOnRangeBarChangeListener(null);
    percentRangeBar.setOnRangeBarChangeListener(null);
  }

  private void setupClickListeners() {
    sortRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onSortChanged(checkedId));
    clearAllButton.setOnClickListener(this);
    categoriesText.setOnClickListener(this);
    sellerText.setOnClickListener(this);

    // The own-coupons switch reports to setFilterFlag and the my-organization switch to
    // setFilterFlagValue. Unlike the range listeners, these and the sort listener stay attached
    // during renderFilter, so its setChecked and check calls reach the presenter whenever a state
    // actually changes.
    showYourCouponsSwitch.setOnCheckedChangeListener((compoundButton, checked) ->
        presenter.setFilterFlag(checked));

    showOnlyMyOrgSwitch.setOnCheckedChangeListener((compoundButton, checked) ->
        presenter.setFilterFlagValue(checked));
  }

  private void onSortChanged(int checkedId) {
    // Any checked id other than the highest-discount button, including -1 when the group is
    // cleared, yields NEWEST.
    CouponSearchFilter.CouponSort sort = CouponSearchFilter.CouponSort.NEWEST;
    switch (checkedId) {
      case R.id.rb_highest_discount:
        sort = CouponSearchFilter.CouponSort.HIGHEST_DISCOUNT;
        break;
    }

    presenter.setFilterListener(sort);
  }

  private void bindViews() {
    percentRangeText = findViewById(R.id.tv_percent_range);
    percentRangeBar = findViewById(R.id.range_percent);

    cashRangeText = findViewById(R.id.tv_cash_range);
    cashRangeBar = findViewById(R.id.range_cash);

    sortRadioGroup = findViewById(R.id.rg_sort_by);
    sellerText = findViewById(R.id.tv_seller);
    categoriesText = findViewById(R.id.tv_categories);

    clearAllButton = findViewById(R.id.btn_clear_all_filters);

    showYourCouponsSwitch = findViewById(R.id.switch_show_your_coupons);
    showOnlyMyOrgSwitch =
        findViewById(R.id.switch_show_only_my_organization_coupons);
  }

  public void setupToolbar() {
    showCloseButton();
    setTitle(R.string.title_filters);
  }

  @Override
  public void renderFilter(CouponSearchFilter filter) {
    // The range listeners are removed for the whole render and restored at the end; the cash ticks
    // are set before the cash pins.
    clearRangeListeners();
    checkSortOption(filter.getSortBy());
    showSellerNames(filter.getSellers());
    showCategoryNames(filter.getCategories());
    setShowYourCouponsChecked(filter.isShowOwnCoupons());
    setShowOnlyMyOrgChecked(filter.isShowMyOrganizationCoupons());
    showPercentRange(filter.getDiscountPercentRange());
    setCashRangeTicks(filter.getDiscountCashBarRange());
    showCashRange(filter.getDiscountCashRange());
    setupRangeListeners();
  }

  @Override
  public void setSellerEnabled(boolean enabled) {
    sellerText.setEnabled(enabled);
  }

  /**
   * The filter goes back under the same extra key it was read from, then the screen closes.
   */
  @Override
  public void returnFilter(CouponSearchFilter filter) {
    Intent returnIntent = new Intent();

    returnIntent.putExtra("com.sarcs.members.EXTRA_COUPON_FILTER", filter);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The seller entry is re-enabled on every returned result, canceled ones included, before the
    // request code is checked.
    setSellerEnabled(true);

    if (resultCode == RESULT_OK) {
      // 1338 is the category picker and 1339 the seller picker, matching the codes used in
      // openCategoryPicker and openSellerPicker.
      switch (requestCode) {
        case 1338:
          handleMarketResult(data);

          break;
        case 1339:
          handleSellersResult(data);

          break;
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Clear all calls presenter.init; the two text rows ask the presenter to show the category or
    // seller choice.
    switch (view.getId()) {
      case R.id.btn_clear_all_filters:
        presenter.init();

        break;

      case R.id.tv_categories:
        presenter.showCategories();

        break;

      case R.id.tv_seller:
        presenter.showFilter();

        break;
    }
  }

  private void handleMarketResult(Intent data) {
    ArrayList<MarketCategory> selectedCategories =
        (ArrayList<MarketCategory>) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES");

    presenter.setSelectedCategories(selectedCategories);
  }

  private void handleSellersResult(Intent data) {
    ArrayList<Organization> selectedSellers =
        (ArrayList<Organization>) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER_SELLERS");

    presenter.setSelectedSellers(selectedSellers);
  }

  @Override
  public void openSellerPicker(ArrayList<Organization> selectedSellers) {
    startActivityForResult(IntentFactory.sellerFilterIntent(this,
        FeedType.TYPE_COUPON,
        selectedSellers), 1339);
  }

  @Override
  public void openCategoryPicker(ArrayList<MarketCategory> selectedCategories) {
    startActivityForResult(IntentFactory.marketCategoryFilterIntent(this, selectedCategories),
        1338);
  }

  /**
   * Seller names reuse joinCategoryNames: no sellers shows "all", one shows its name, and more
   * show a count.
   */
  private void showSellerNames(List<Organization> sellers) {
    List<String> sellerNames =
        Stream.of(sellers).map((Function<Organization, String>) Organization::getName).toList();
    String displayText = joinCategoryNames(sellerNames);
    sellerText.setText(displayText);
  }

  private void showCategoryNames(List<MarketCategory> categories) {
    List<String> categoryNames =
        Stream.of(categories).map((Function<MarketCategory, String>) MarketCategory::getName).toList();
    String displayText = joinCategoryNames(categoryNames);
    categoriesText.setText(displayText);
  }

  private String joinCategoryNames(List<String> names) {
    if (names == null || names.isEmpty()) {
      return getString(R.string.all);
    }

    if (names.size() == 1) {
      return names.get(0);
    }

    return getString(R.string.selected_pattern, names.size());
  }

  private void showCashRange(Range<Integer> range) {
    setRangeValues(range, cashRangeBar, cashRangeText);
  }

  private void showPercentRange(Range<Integer> range) {
    setRangeValues(range, percentRangeBar, percentRangeText);
  }

  /**
   * Pins are placed by value, so a range of 10 to 50 puts them at 10 and 50, and the label shows
   * the same bounds.
   */
  private void setRangeValues(Range<Integer> range, RangeBar rangeBar, TextView rangeText) {
    Integer lower = range.getMin();
    Integer upper = range.getMax();

    rangeBar.setRangePinsByValue((float) lower.intValue(), (float) upper.intValue());
    String rangeTextValue = getString(R.string.ambulance_membership_range_from_to, lower, upper);
    rangeText.setText(rangeTextValue);
  }

  private void setShowYourCouponsChecked(boolean value) {
    showYourCouponsSwitch.setChecked(value);
  }

  private void setShowOnlyMyOrgChecked(boolean value) {
    showOnlyMyOrgSwitch.setChecked(value);
  }

  private void checkSortOption(CouponSearchFilter.CouponSort sortBy) {
    // Sort values other than the two listed leave the radio group as it is.
    switch (sortBy) {
      case NEWEST:
        sortRadioGroup.check(R.id.rb_newest);

        break;

      case HIGHEST_DISCOUNT:
        sortRadioGroup.check(R.id.rb_highest_discount);

        break;
    }
  }
}
