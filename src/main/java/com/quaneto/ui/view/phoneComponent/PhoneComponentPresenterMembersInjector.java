package com.quaneto.ui.view.phoneComponent;

import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;

import e.b_2;

/**
 * Sets the presenter's package-private fields directly. loadRegions needs both fields set.
 */
public final class PhoneComponentPresenterMembersInjector implements b_2<PhoneComponentPresenter> {
  public static void injectRegionUseCase(PhoneComponentPresenter instance,
                                         CountryCodeTask regionUseCase) {
    instance.regionUseCase = regionUseCase;
  }

  public static void injectRegionMapper(PhoneComponentPresenter instance,
                                        CountryCodeMapper regionMapper) {
    instance.regionMapper = regionMapper;
  }
}
