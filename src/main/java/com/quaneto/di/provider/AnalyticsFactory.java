/*
 * Supplies a ListSource for injection. It takes a MembershipRepository from the provider, passes
 * it to AppModule.bindListSource and returns that same repository object. get() defers to
 * proxyProvide, which fetches the dependency and hands it to provideAnalytics.
 */
package com.quaneto.di.provider;

import com.quaneto.membership.MembershipRepository;
import com.quaneto.k.z.list.ListSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements dagger.internal.Factory<ListSource> {
  private final AppModule module;

  private final Provider<MembershipRepository> provider;

  public AnalyticsFactory(AppModule module, Provider<MembershipRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ListSource get() {
    return proxyProvide(module, provider);
  }

  public static AnalyticsFactory create(AppModule module, Provider<MembershipRepository> provider) {
    return new AnalyticsFactory(module, provider);
  }

  public static ListSource proxyProvide(AppModule instance, Provider<MembershipRepository> provider) {
    // The provider is asked again on each call, so whether callers share one repository depends on
    // the provider.
    return provideAnalytics(instance, provider.get());
  }

  public static ListSource provideAnalytics(AppModule instance,
      MembershipRepository analytics) {
    // The bind call runs before the null check and its result is dropped, so a null repository
    // reaches bindListSource before the NullPointerException is thrown.
    instance.bindListSource(analytics);
    return Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
  }
}
