/*
 * Supplies a CommunityJoinApi by taking a SupportRemoteSource from the provider, passing it to
 * AppModule.bindCommunityJoinApi and returning that same object. get() runs through proxyProvide,
 * which fetches the dependency and calls provideConfig.
 */
package com.quaneto.di.provider;

import com.quaneto.app.support.SupportRemoteSource;
import com.quaneto.community.join.CommunityJoinApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory implements dagger.internal.Factory<CommunityJoinApi> {
  private final AppModule module;

  private final Provider<SupportRemoteSource> provider;

  public ConfigFactory(AppModule module, Provider<SupportRemoteSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommunityJoinApi get() {
    return proxyProvide(module, provider);
  }

  public static ConfigFactory create(AppModule module, Provider<SupportRemoteSource> provider) {
    return new ConfigFactory(module, provider);
  }

  public static CommunityJoinApi proxyProvide(AppModule instance, Provider<SupportRemoteSource> provider) {
    // The provider is asked anew on every call; sharing one instance is up to it.
    return provideConfig(instance, provider.get());
  }

  public static CommunityJoinApi provideConfig(AppModule instance, SupportRemoteSource config) {
    // This runs before the null check, so a null source reaches bindCommunityJoinApi before the
    // exception.
    instance.bindCommunityJoinApi(config);
    return Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
  }
}
