package com.quaneto.common.app.market.product.list.view;

import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter;

/**
 * Sets the presenter during injection in onCreate, before onCreateView uses it.
 */
public final class ProductListFragment_MembersInjector
    implements dagger.MembersInjector<ProductListFragment> {
  public static void injectPresenter(
      ProductListFragment instance, ProductListPresenter presenter) {
    instance.presenter = presenter;
  }
}
