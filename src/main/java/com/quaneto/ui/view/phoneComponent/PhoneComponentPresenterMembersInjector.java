/*
 * Fills the two package-private dependency fields of a PhoneComponentPresenter from providers.
 * injectMembers asks each provider for a value at every call, so whether instances are shared
 * depends on how those providers are scoped. The static helpers each set one field and can be
 * called directly with a ready value, with no provider involved.
 */
package com.quaneto.ui.view.phoneComponent;

import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneComponentPresenterMembersInjector implements MembersInjector<PhoneComponentPresenter> {
  private final Provider<CountryCodeTask> regionUseCaseProvider;
  private final Provider<CountryCodeMapper> regionMapperProvider;

  public PhoneComponentPresenterMembersInjector(Provider<CountryCodeTask> regionUseCaseProvider, Provider<CountryCodeMapper> regionMapperProvider) {
    this.regionUseCaseProvider = regionUseCaseProvider;
    this.regionMapperProvider = regionMapperProvider;
  }

  @Override
  public void injectMembers(PhoneComponentPresenter instance) {
    injectRegionUseCase(instance, regionUseCaseProvider.get());
    injectRegionMapper(instance, regionMapperProvider.get());
  }

  public static void injectRegionUseCase(PhoneComponentPresenter instance,
                                         CountryCodeTask regionUseCase) {
    instance.regionUseCase = regionUseCase;
  }

  public static void injectRegionMapper(PhoneComponentPresenter instance,
                                        CountryCodeMapper regionMapper) {
    instance.regionMapper = regionMapper;
  }
}
