/*
 * Declares five inject overloads, one per screen type: a coupon list fragment, a product list
 * fragment, and activities for coupon details, filtering and editing. Java picks the overload from
 * the argument's static type.
 */
package com.quaneto.coupon.component;

import com.quaneto.common.app.coupon.edit.view.EditCouponActivity;
import com.quaneto.common.app.coupon.filter.view.CouponFilterActivity;
import com.quaneto.common.app.coupon.view.CouponDetailsActivity;
import com.quaneto.common.app.coupon.view.CouponListFragment;
import com.quaneto.common.app.market.product.list.view.ProductListFragment;

public interface CouponComponent {
	
  public void inject(CouponListFragment couponListFragment);
  public void inject(ProductListFragment productListFragment);
	public void inject(CouponDetailsActivity couponDetailsActivity);
	public void inject(CouponFilterActivity couponFilterActivity);
	public void inject(EditCouponActivity editCouponActivity);
  
}
