/*
 * Dagger members injector that writes the presenter's package-private country, countryService and
 * mapper fields. The factory uses its static methods directly, and injectMembers uses the
 * providers stored in the constructor.
 */
package com.quaneto.feature.country.presenter;

import com.quaneto.country.lookup.task.CountryListTask;
import com.quaneto.country.lookup.task.CountrySearchTask;

import dagger.MembersInjector;

public final class CountryCodePresenter_MembersInjector implements MembersInjector<CountryCodePresenter> {
  /**
   * Plain field writes with no checks; a null argument leaves the field null.
   */
  public static void injectCountry(CountryCodePresenter instance, CountryListTask country) {
    instance.country = country;
  }

  public static void injectCountryService(CountryCodePresenter instance,
      CountrySearchTask countryService) {
    instance.countryService = countryService;
  }

  public static void injectMapper(CountryCodePresenter instance, CountryCodeMapper mapper) {
    instance.mapper = mapper;
  }

  private final javax.inject.Provider<CountryListTask> countryProvider;

  private final javax.inject.Provider<CountrySearchTask> countryServiceProvider;

  private final javax.inject.Provider<CountryCodeMapper> mapperProvider;

  public CountryCodePresenter_MembersInjector(javax.inject.Provider<CountryListTask> countryProvider, javax.inject.Provider<CountrySearchTask> countryServiceProvider, javax.inject.Provider<CountryCodeMapper> mapperProvider) {
    this.countryProvider = countryProvider;
    this.countryServiceProvider = countryServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public void injectMembers(CountryCodePresenter instance) {
    injectCountry(instance, countryProvider.get());
    injectCountryService(instance, countryServiceProvider.get());
    injectMapper(instance, mapperProvider.get());
  }
}
