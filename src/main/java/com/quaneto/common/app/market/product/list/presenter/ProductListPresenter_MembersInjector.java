package com.quaneto.common.app.market.product.list.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.product.ProductRepository;

/**
 * Both fields must be set before use: repository for page requests, tracker for product clicks.
 */
public final class ProductListPresenter_MembersInjector
    implements dagger.MembersInjector<ProductListPresenter> {
  public static void injectTracker(ProductListPresenter instance, CleverTapEventLogger tracker) {
    instance.tracker = tracker;
  }

  public static void injectRepository(
      ProductListPresenter instance, ProductRepository repository) {
    instance.repository = repository;
  }
}
