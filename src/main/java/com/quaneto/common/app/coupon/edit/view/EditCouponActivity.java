/*
 * Implements the coupon form screen as a passive view for CouponEditPresenter. onCreate binds the
 * widgets, wires the listeners, injects the presenter, hands it the coupon id from the launching
 * intent and attaches this view. From then on the presenter drives the screen through the view
 * methods. Taps on the expiry date, expiry time and categories, the apply menu item, and results
 * from the pickers are forwarded back to it. The form state lives only in the widgets: getters
 * read their text on demand, and showCoupon writes a loaded coupon into them.
 */
package com.quaneto.common.app.coupon.edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.components.DatePickerFragment;
import com.quaneto.common.view.components.TimePickerFragment;
import com.quaneto.coupon.component.CouponComponentImpl;
import com.quaneto.h.coupon.edit.presenter.CouponEditPresenter;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.SellerChannel;
import com.quaneto.i.d.product.DiscountType;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.ui.fragment.contact_support.ReasonSpinnerAdapter;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeHelper;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class EditCouponActivity extends BaseActivity
    implements CouponEditView, DatePickerFragment.DatePickerListener, TimePickerFragment.TimePickerListener {

  /**
   * Package-private so EditCouponActivityInjector can assign it; it stays null until injection in
   * onCreate.
   */
  CouponEditPresenter presenter;

  private TextInputLayout titleLayout;
  private TextInputLayout descriptionLayout;

  private EditText titleInput;
  private EditText descriptionInput;

  private Spinner discountTypeSpinner;
  private EditText discountValueInput;
  private TextView discountValueError;

  private TextInputLayout promoCodeLayout;
  private EditText promoCodeInput;

  private TextInputLayout quantityLayout;
  private EditText quantityInput;

  private TextView expireDateText;
  private TextView expireTimeText;
  private TextView expirationDateError;

  private TextView categoriesText;

  private TextInputLayout sellerWebsiteLayout;
  private EditText sellerWebsiteInput;

  private TextInputLayout sellerDetailsLayout;
  private EditText sellerDetailsInput;

  private RadioButton websiteRadio;
  private RadioButton storeRadio;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_edit_coupon;
  }

  @Override
  protected int getMenuResId() {
    return R.menu.menu_simple_apply;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views must be bound before setupListeners dereferences the fields; the click lambdas read
    // presenter only when tapped, which is after injection below.
    bindViews();

    setupListeners();

    CouponComponentImpl.Builder componentBuilder = CouponComponentImpl.builder();
    componentBuilder.appComponent(getAppComponent());
    componentBuilder.build().inject(this);

    // If the extra is absent the id is null and is passed on unchanged; the id is set before
    // attachView so the presenter has it when the view attaches.
    String couponId = getIntent().getStringExtra("com.sarcs.members.EXTRA_COUPON_ID");
    presenter.setCouponId(couponId);

    presenter.attachView(this);
  }

  private void bindViews() {
    // The theme is applied to the whole content view before the individual widgets are looked up.
    ThemeHelper.applyTheme((ViewGroup) getContentView());

    titleLayout = findViewById(R.id.til_title);
    titleInput = findViewById(R.id.et_title);
    descriptionLayout = findViewById(R.id.til_description);
    descriptionInput = findViewById(R.id.et_description);
    discountTypeSpinner = findViewById(R.id.spinner_discount_type);
    discountValueError = findViewById(R.id.tv_discount_value_error);
    discountValueInput = findViewById(R.id.et_discount_value);
    promoCodeLayout = findViewById(R.id.til_promo_code);
    promoCodeInput = findViewById(R.id.et_promo_code);
    quantityLayout = findViewById(R.id.til_quantity);
    quantityInput = findViewById(R.id.et_quantity);
    expireDateText = findViewById(R.id.tv_expire_date);
    expireTimeText = findViewById(R.id.tv_expire_time);
    expirationDateError = findViewById(R.id.tv_expiration_date_error);
    categoriesText = findViewById(R.id.tv_categories);
    TextView categoriesTextError = findViewById(R.id.tv_categories_error);

    sellerWebsiteLayout = findViewById(R.id.til_seller_website);
    sellerWebsiteInput = findViewById(R.id.et_seller_website);

    sellerDetailsLayout = findViewById(R.id.til_seller_details);
    sellerDetailsInput = findViewById(R.id.et_seller_details);

    websiteRadio = findViewById(R.id.rb_seller_website);
    storeRadio = findViewById(R.id.rb_seller_store);
  }

  private void setupDiscountTypeSpinner() {
    // Position 0 is the percentage entry and position 1 the fixed-price entry; getDiscountType and
    // showCoupon both depend on this order.
    String[] discountTypes = new String[] {
        getString(R.string.percentage),
        getString(R.string.fixed_price, getString(R.string.currency_label))
    };

    ArrayAdapter<String> filterIndustryTypesAdapter =
        new ReasonSpinnerAdapter(this, Arrays.asList(discountTypes), ThemeHelper.get().getItemLayoutId(), false);
    filterIndustryTypesAdapter.setDropDownViewResource(ThemeHelper.get().getDropDownLayoutId());
    discountTypeSpinner.setAdapter(filterIndustryTypesAdapter);
  }

  private void setupListeners() {
    showCloseButton();

    setupDiscountTypeSpinner();

    // Each seller-channel radio shows its own input while checked and hides it otherwise, so only
    // the input for the checked channel is visible.
    websiteRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
      sellerWebsiteLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    });

    storeRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
      sellerDetailsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    });

    // Taps are only forwarded here; the pickers themselves open when the presenter calls
    // openDatePicker, openTimePicker or openCategoryPicker.
    expireDateText.setOnClickListener(view -> presenter.refreshStartDate());
    expireTimeText.setOnClickListener(view -> presenter.refreshStartTime());
    categoriesText.setOnClickListener(view -> presenter.loadCategories());
  }

  @Override
  protected void onDestroy() {
    // The presenter is detached before super.onDestroy, while the view is still intact.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Saving is delegated entirely to the presenter; returning true consumes the event so the base
    // class does not also handle it.
    if (item.getItemId() == R.id.menu_apply) {
      presenter.saveCoupon();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showExpireDate(LocalDate date) {
    // LocalDate.toDate gives the start of that day in the default time zone, which the shared
    // formatter then renders.
    String dateStr = DateFormatUtils.formatDateTime(this, date.toDate(), true);
    expireDateText.setText(dateStr);
  }

  @Override
  public void showExpireTime(LocalTime time) {
    // The time is attached to today's date only to build a Date; only the time of day is
    // formatted.
    String timeStr = DateFormatUtils.formatTimeOfDay(this, time.toDateTimeToday().toDate());
    expireTimeText.setText(timeStr);
  }

  @Override
  public DiscountType getDiscountType() {
    // Position 0 maps to PERCENT; every other position, including the -1 a spinner reports with no
    // selection, maps to CASH.
    int selectedPosition = discountTypeSpinner.getSelectedItemPosition();
    if (selectedPosition == 0) {
      return DiscountType.PERCENT;
    }

    return DiscountType.CASH;
  }

  @Override
  public void showNewCouponTitle() {
    setTitle(R.string.new_coupon);
  }

  @Override
  public void showEditTitle() {
    setTitle(R.string.edit_coupon);
  }

  @Override
  public void showTitleError(boolean show) {
    // The message is set on every call, and setErrorEnabled then shows it for true or hides it for
    // false; each TextInputLayout error method below follows this pattern.
    titleLayout.setError(getString(R.string.field_cannot_be_empty));
    titleLayout.setErrorEnabled(show);
  }

  @Override
  public void showDescriptionError(boolean show) {
    descriptionLayout.setError(getString(R.string.field_cannot_be_empty));
    descriptionLayout.setErrorEnabled(show);
  }

  @Override
  public void showPromoCodeError(boolean show) {
    promoCodeLayout.setError(getString(R.string.field_cannot_be_empty));
    promoCodeLayout.setErrorEnabled(show);
  }

  @Override
  public void showWebsiteError(boolean show) {
    sellerWebsiteLayout.setError(getString(R.string.invalid_url));
    sellerWebsiteLayout.setErrorEnabled(show);
  }

  @Override
  public void showSellerDetailsError(boolean show) {
    sellerDetailsLayout.setError(getString(R.string.field_cannot_be_empty));
    sellerDetailsLayout.setErrorEnabled(show);
  }

  @Override
  public void setDiscountValueErrorVisible(boolean show) {
    // These two errors are plain TextViews rather than layout errors, so they are switched by
    // visibility; GONE also releases their space.
    discountValueError.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setExpirationDateErrorVisible(boolean show) {
    expirationDateError.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void openDatePicker(LocalDate selectedDate) {
    DatePickerFragment
        .newInstance(selectedDate, true)
        .show(getSupportFragmentManager(), "datePicker");
  }

  @Override
  public void openTimePicker(LocalTime selectedTime) {
    TimePickerFragment.newInstance(selectedTime).show(getSupportFragmentManager(), "timePicker");
  }

  /**
   * The DatePickerListener and TimePickerListener callbacks only forward the chosen value to the
   * presenter and do not update the labels themselves.
   */
  @Override
  public void onDateChosen(LocalDate date) {
    presenter.setStartDate(date);
  }

  @Override
  public void onTimeChosen(LocalTime time) {
    presenter.setStartTime(time);
  }

  @Override
  public void openCategoryPicker(ArrayList<MarketCategory> selectedCategories) {
    // Request code 1337 is matched in onActivityResult, which routes the returned list to
    // handleCategoriesResult.
    startActivityForResult(IntentFactory.marketCategoryFilterIntent(this, selectedCategories),
        1337);
  }

  @Override
  public void showCategories(List<MarketCategory> categories) {
    // Reduces the categories to their names; joinCategoryNames then collapses them into one label.
    List<String> categoryNames =
        Stream.of(categories).map((Function<MarketCategory, String>) MarketCategory::getName).toList();
    String displayText = joinCategoryNames(categoryNames);
    categoriesText.setText(displayText);
  }

  /**
   * A null or empty list gives the "all" string and a single name is shown as is. Two or more
   * names are summarised by count: for example, three categories format selected_pattern with 3.
   */
  private String joinCategoryNames(List<String> names) {
    if (names == null || names.isEmpty()) {
      return getString(R.string.all);
    }

    if (names.size() == 1) {
      return names.get(0);
    }

    return getString(R.string.selected_pattern, names.size());
  }

  @Override
  public void showError(Throwable t) {
    // The throwable is ignored, so every failure shows the same connection error, anchored to the
    // title layout.
    Snackbar.make(titleLayout, R.string.error_connecting_to_server, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showCoupon(Coupon coupon) {
    titleInput.setText(coupon.getName());

    // A missing description is shown as an empty field; a stored description is rendered as HTML.
    String descriptionTxt = coupon.getDescription();
    if (descriptionTxt == null) {
      descriptionTxt = "";
    }
    descriptionInput.setText(Html.fromHtml(descriptionTxt));

    // A non-null percent discount selects spinner position 0 and shows that value; otherwise
    // position 1 and the cash value are used. Locale.ROOT keeps a dot as the decimal separator, so
    // 12.5 becomes "12.50" whatever the device locale.
    if (coupon.getPercentDiscount() != null) {
      discountTypeSpinner.setSelection(0);
      discountValueInput.setText(String.format(Locale.ROOT, "%.2f", coupon.getPercentDiscount()));
    } else {
      discountTypeSpinner.setSelection(1);
      discountValueInput.setText(String.format(Locale.ROOT, "%.2f", coupon.getCashDiscount()));
    }
    promoCodeInput.setText(coupon.getPromoCode());
    quantityInput.setText(String.format(Locale.ROOT, "%d", coupon.getTotalQuantity()));
    // The single end DateTime is split into date and time parts and shown through showExpireDate
    // and showExpireTime.
    DateTime expirationDate = coupon.getEndDate();
    showExpireDate(expirationDate.toLocalDate());
    showExpireTime(expirationDate.toLocalTime());
    showCategories(coupon.getCategories());

    // A coupon with no stored channel falls back to the seller website; checking a radio also
    // fires its listener, which reveals the matching input.
    SellerChannel sellerChannel = coupon.getConversionMethod();
    if (sellerChannel == null) {
      sellerChannel = SellerChannel.SELLER_WEBSITE;
    }

    switch (sellerChannel) {
      case SELLER_WEBSITE:
        websiteRadio.setChecked(true);
        sellerWebsiteInput.setText(coupon.getExternalUrl());

        break;
      case SELLER_STORE:
        storeRadio.setChecked(true);
        sellerDetailsInput.setText(coupon.getSellerDescription());

        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful result for the category request code is handled; a canceled picker leaves
    // the presenter's selection untouched.
    if (resultCode == RESULT_OK && requestCode == 1337) {
      handleCategoriesResult(data);
    }
  }

  private void handleCategoriesResult(Intent data) {
    // The list is read under the same extra key that MarketCategoryListFilterActivity writes its
    // result to.
    @SuppressWarnings("unchecked") ArrayList<MarketCategory> selectedCategories =
        (ArrayList<MarketCategory>) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES");
    presenter.setSelectedCategories(selectedCategories);
  }

  @Override
  public String getTitleText() {
    // Each getter returns the field's current text on every call, untrimmed and unparsed.
    return titleInput.getText().toString();
  }

  @Override
  public String getDescription() {
    return descriptionInput.getText().toString();
  }

  @Override
  public String getDiscountValue() {
    return discountValueInput.getText().toString();
  }

  @Override
  public String getPromoCode() {
    return promoCodeInput.getText().toString();
  }

  @Override
  public String getQuantity() {
    return quantityInput.getText().toString();
  }

  @Override
  public String getSellerWebsite() {
    return sellerWebsiteInput.getText().toString();
  }

  @Override
  public String getSellerDetails() {
    return sellerDetailsInput.getText().toString();
  }

  @Override
  public void setSellerWebsite(String sellerWebsite) {
    sellerWebsiteInput.setText(sellerWebsite);
  }

  @Override
  public void showQuantityError(boolean show) {
    // Unlike the other field errors, this message asks for a valid amount rather than a non-empty
    // value.
    quantityLayout.setError(getString(R.string.please_enter_valid_amount));
    quantityLayout.setErrorEnabled(show);
  }

  @Override
  public SellerChannel getConversionMethod() {
    // The website radio is checked first; if neither radio is checked this throws
    // IllegalStateException, so callers rely on one being selected.
    if (websiteRadio.isChecked()) {
      return SellerChannel.SELLER_WEBSITE;
    } else if (storeRadio.isChecked()) {
      return SellerChannel.SELLER_STORE;
    }

    throw new IllegalStateException("Unknown conversion method!");
  }
}
