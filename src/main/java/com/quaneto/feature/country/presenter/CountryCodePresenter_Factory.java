/*
 * Dagger factory for CountryCodePresenter. The presenter has only a no-argument constructor, so
 * its three dependencies are written into fields through the members injector's static methods
 * after construction.
 */
package com.quaneto.feature.country.presenter;

import com.quaneto.country.lookup.task.CountryListTask;
import com.quaneto.country.lookup.task.CountrySearchTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodePresenter_Factory implements Factory<CountryCodePresenter> {
  private final Provider<CountryListTask> countryProvider;

  private final Provider<CountrySearchTask> countryServiceProvider;

  private final Provider<CountryCodeMapper> mapperProvider;

  public CountryCodePresenter_Factory(
      Provider<CountryListTask> countryProvider,
      Provider<CountrySearchTask> countryServiceProvider,
      Provider<CountryCodeMapper> mapperProvider) {
    this.countryProvider = countryProvider;
    this.countryServiceProvider = countryServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CountryCodePresenter_Factory create(
      Provider<CountryListTask> countryProvider,
      Provider<CountrySearchTask> countryServiceProvider,
      Provider<CountryCodeMapper> mapperProvider) {
    return new CountryCodePresenter_Factory(countryProvider, countryServiceProvider, mapperProvider);
  }

  /**
   * Requests the list task, the search task and the mapper in that order. Each call builds a new
   * presenter with newly requested dependencies.
   */
  public static CountryCodePresenter newInstance(
      Provider<CountryListTask> countryProvider,
      Provider<CountrySearchTask> countryServiceProvider,
      Provider<CountryCodeMapper> mapperProvider) {
    CountryCodePresenter instance = new CountryCodePresenter();
    CountryCodePresenter_MembersInjector.injectCountry(instance, countryProvider.get());
    CountryCodePresenter_MembersInjector.injectCountryService(instance, countryServiceProvider.get());
    CountryCodePresenter_MembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }

  @Override
  public CountryCodePresenter get() {
    return newInstance(countryProvider, countryServiceProvider, mapperProvider);
  }
}
