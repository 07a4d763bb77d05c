/*
 * Supplies a ProductRepository by taking a ProductRepositoryImpl from the provider, passing it to
 * AppModule.bindProductRepository and returning that same implementation. get() runs through
 * proxyProvide, which fetches the dependency and calls provideService.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.i.d.product.ProductRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements dagger.internal.Factory<ProductRepository> {
  private final AppModule module;

  private final Provider<ProductRepositoryImpl> provider;

  public ServiceProviderFactory(AppModule module, Provider<ProductRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ProductRepository get() {
    return proxyProvide(module, provider);
  }

  public static ServiceProviderFactory create(AppModule module, Provider<ProductRepositoryImpl> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  public static ProductRepository proxyProvide(AppModule instance, Provider<ProductRepositoryImpl> provider) {
    // Each call asks the provider again, so whether one repository is shared depends on that
    // provider.
    return provideService(instance, provider.get());
  }

  public static ProductRepository provideService(AppModule instance,
      ProductRepositoryImpl service) {
    // The bind call's result is unused; it runs before the null check, so a null implementation
    // reaches bindProductRepository first.
    instance.bindProductRepository(service);
    return Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
  }
}
