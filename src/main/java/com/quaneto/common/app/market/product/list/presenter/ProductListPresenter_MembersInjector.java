/*
 * Dagger members injector that writes the tracker and repository into the presenter's
 * package-private fields. It takes a value from each provider on every injectMembers call, and
 * neither value is checked for null.
 */
package com.quaneto.common.app.market.product.list.presenter;

import javax.inject.Provider;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.product.ProductRepository;

public final class ProductListPresenter_MembersInjector
    implements dagger.MembersInjector<ProductListPresenter> {
  private final Provider<CleverTapEventLogger> trackerProvider;
  private final Provider<ProductRepository> repositoryProvider;

  public ProductListPresenter_MembersInjector(Provider<CleverTapEventLogger> trackerProvider, Provider<ProductRepository> repositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ProductListPresenter instance) {
    injectTracker(instance, trackerProvider.get());
    // The repository has to be in place before any page request, since createPageRequest calls it.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectTracker(ProductListPresenter instance, CleverTapEventLogger tracker) {
    instance.tracker = tracker;
  }

  public static void injectRepository(
      ProductListPresenter instance, ProductRepository repository) {
    instance.repository = repository;
  }
}
