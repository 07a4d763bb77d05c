/*
 * Turns the shared list-filter screen into a market category picker. createPresenter reads the
 * preselected categories from the launching intent and builds a CategoryFilterAdapter with them.
 * showItems sends the final list back as RESULT_OK under that same extra key and closes the
 * screen; EditCouponActivity and CouponFilterActivity read the list from that key.
 */
package com.quaneto.common.app.coupon.filter.view;

import android.content.Intent;

import com.quaneto.common.app.filter.view.BaseFilterActivity;
import com.quaneto.h.coupon.filter.presenter.CategoryFilterAdapter;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.i.d.product.MarketCategory;
import com.sarcs.members.R;

import java.util.ArrayList;

public class MarketCategoryListFilterActivity extends BaseFilterActivity<MarketCategory> {

  @Override
  public void showItems(ArrayList<MarketCategory> categories) {
    Intent returnIntent = new Intent();

    returnIntent.putExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES", categories);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  @Override
  protected BaseFilterPresenter createPresenter() {
    @SuppressWarnings("unchecked") ArrayList<MarketCategory> selectedCategories =
        (ArrayList<MarketCategory>) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FILTER_MARKET_CATEGORIES");

    return new CategoryFilterAdapter(this, selectedCategories);
  }

  @Override
  protected int getHintResId() {
    return R.string.filter_industry_type_hint;
  }

  @Override
  protected int getTitleResId() {
    return R.string.categories;
  }
}
