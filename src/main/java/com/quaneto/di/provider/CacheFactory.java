/*
 * Supplies a CountryLookupApi by taking a CountryDataSource from the provider, passing it to
 * AppModule.bindCountryLookupApi and returning the same object. get() runs through proxyProvide,
 * which fetches the dependency and calls provideCache.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.country.CountryDataSource;
import com.quaneto.country.lookup.CountryLookupApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheFactory implements dagger.internal.Factory<CountryLookupApi> {
  private final AppModule module;

  private final Provider<CountryDataSource> provider;

  public CacheFactory(AppModule module, Provider<CountryDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CountryLookupApi get() {
    return proxyProvide(module, provider);
  }

  public static CacheFactory create(AppModule module, Provider<CountryDataSource> provider) {
    return new CacheFactory(module, provider);
  }

  public static CountryLookupApi proxyProvide(AppModule instance,
      Provider<CountryDataSource> provider) {
    // Each call asks the provider again, so any reuse of one data source depends on that provider.
    return provideCache(instance, provider.get());
  }

  public static CountryLookupApi provideCache(AppModule instance, CountryDataSource cache) {
    // This runs before the null check, so a null data source reaches bindCountryLookupApi and only
    // then fails.
    instance.bindCountryLookupApi(cache);
    return Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
  }
}
