/*
 * Defines what the coupon create-and-edit presenter may ask of its screen. It can read each form
 * field as raw text or a chosen enum, and switch per-field validation errors on and off. It can
 * open the date, time and category pickers and show the picked values. It can set the screen title
 * for a new or an existing coupon, and fill the whole form from a loaded coupon. Inputs come back
 * unparsed, so any converting or checking is left to the caller.
 */
package com.quaneto.common.app.coupon.edit.view;

import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.SellerChannel;
import com.quaneto.i.d.product.DiscountType;
import com.quaneto.i.d.product.MarketCategory;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public interface CouponEditView {

  void finish();

  void showNewCouponTitle();
  String getTitleText();
  void showTitleError(boolean show);

  String getDescription();
  void showDescriptionError(boolean show);

  // Discount: percent or cash
  DiscountType getDiscountType();
  void setDiscountValueErrorVisible(boolean show);

  String getDiscountValue();
  String getPromoCode();
  void showPromoCodeError(boolean show);

  void openDatePicker(LocalDate selectedDate);
  void showExpireDate(LocalDate date);

  void openTimePicker(LocalTime selectedTime);
  void showExpireTime(LocalTime time);
  void setExpirationDateErrorVisible(boolean show);

  // Categories
  void showCategories(List<MarketCategory> categories);
  void openCategoryPicker(ArrayList<MarketCategory> selectedCategories);

  String getQuantity();
  void showQuantityError(boolean show);

  SellerChannel getConversionMethod();

  void setSellerWebsite(String sellerWebsite);
  String getSellerWebsite();
  void showWebsiteError(boolean show);

  String getSellerDetails();
  void showSellerDetailsError(boolean show);

  // Edit existing
  void showEditTitle();
  void showError(Throwable error);

  void showCoupon(Coupon coupon);
}
