/*
 * Lists what the filter presenter may ask of its screen: render a filter, enable the seller entry,
 * open the category or seller picker, and return the final filter.
 */
package com.quaneto.common.app.coupon.filter.view;

import com.quaneto.organization.Organization;
import com.quaneto.coupon.CouponSearchFilter;
import com.quaneto.i.d.product.MarketCategory;

import java.util.ArrayList;

public interface CouponFilterView {

  void renderFilter(CouponSearchFilter filter);

  void setSellerEnabled(boolean enabled);

  void returnFilter(CouponSearchFilter filter);

  void openCategoryPicker(ArrayList<MarketCategory> selectedCategories);

  void openSellerPicker(ArrayList<Organization> selectedSellers);

}
