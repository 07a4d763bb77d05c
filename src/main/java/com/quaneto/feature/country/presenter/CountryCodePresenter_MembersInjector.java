package com.quaneto.feature.country.presenter;

import com.quaneto.country.lookup.task.CountryListTask;
import com.quaneto.country.lookup.task.CountrySearchTask;

import e.b_2;

/**
 * Writes the presenter's package-private fields directly. Those fields must therefore stay
 * non-private and in this package.
 */
public final class CountryCodePresenter_MembersInjector implements b_2<CountryCodePresenter> {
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
}
