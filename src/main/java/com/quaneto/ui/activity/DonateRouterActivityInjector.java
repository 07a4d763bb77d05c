package com.quaneto.ui.activity;

import com.quaneto.query.entity.KeyedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of DonateRouterActivity; each inject method sets the field of its parameter type.
 */
public final class DonateRouterActivityInjector implements MembersInjector<DonateRouterActivity> {
  private final Provider<KeyedEntityLoader> entityLoaderProvider;

  public DonateRouterActivityInjector(Provider<KeyedEntityLoader> entityLoaderProvider) {
    this.entityLoaderProvider = entityLoaderProvider;
  }

  @Override
  public void injectMembers(DonateRouterActivity instance) {
    injectDetailsRepository(instance, entityLoaderProvider.get());
  }

  public static void injectDetailsRepository(DonateRouterActivity instance, KeyedEntityLoader entityLoader) {
    instance.entityLoader = entityLoader;
  }
}
