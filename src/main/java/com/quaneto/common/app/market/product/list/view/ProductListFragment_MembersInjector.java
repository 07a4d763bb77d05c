/*
 * Dagger members injector that puts a presenter from its provider into the fragment's
 * package-private presenter field. injectPresenter can also be called on its own with a ready
 * instance.
 */
package com.quaneto.common.app.market.product.list.view;

import javax.inject.Provider;

import com.quaneto.common.app.market.product.list.presenter.ProductListPresenter;

public final class ProductListFragment_MembersInjector
    implements dagger.MembersInjector<ProductListFragment> {
  private final Provider<ProductListPresenter> presenterProvider;

  public ProductListFragment_MembersInjector(Provider<ProductListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Each call takes a new value from the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ProductListFragment instance, ProductListPresenter presenter) {
    instance.presenter = presenter;
  }
}
