/*
 * Supplies a CommunityMembershipApi by taking a SupportRepository from the provider, passing it to
 * AppModule.bindCommunityMembershipApi and returning that same repository. get() runs through
 * proxyProvide, which fetches the dependency and calls provideSettings.
 */
package com.quaneto.di.provider;

import com.quaneto.api.support.SupportRepository;
import com.quaneto.community.membership.CommunityMembershipApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements dagger.internal.Factory<CommunityMembershipApi> {
  private final AppModule module;

  private final Provider<SupportRepository> provider;

  public SettingsFactory(AppModule module, Provider<SupportRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommunityMembershipApi get() {
    return proxyProvide(module, provider);
  }

  public static SettingsFactory create(AppModule module, Provider<SupportRepository> provider) {
    return new SettingsFactory(module, provider);
  }

  public static CommunityMembershipApi proxyProvide(AppModule instance,
      Provider<SupportRepository> provider) {
    // The provider is asked again on each call, so any sharing of one repository depends on it.
    return provideSettings(instance, provider.get());
  }

  public static CommunityMembershipApi provideSettings(AppModule instance,
      SupportRepository settings) {
    // This runs before the null check, so a null repository reaches bindCommunityMembershipApi
    // before the exception is thrown.
    instance.bindCommunityMembershipApi(settings);
    return Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
  }
}
