/*
 * Dagger factory that builds the presenter with its no-argument constructor; its fields are
 * injected separately.
 */
package com.quaneto.common.app.market.product.list.presenter;

public final class ProductListPresenter_Factory
    implements dagger.internal.Factory<ProductListPresenter> {
  @Override
  public ProductListPresenter get() {
    return create();
  }

  public static ProductListPresenter create() {
    return new ProductListPresenter();
  }
}
