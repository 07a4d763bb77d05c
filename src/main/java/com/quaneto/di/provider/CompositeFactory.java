/*
 * Builds the PhoneNumberApi binding from two profile repositories. get() fetches a
 * SampleProfileRepository and a ProfileRepository from their providers and returns whatever
 * AppModule.compose makes of them. Unlike the single-dependency factories here, the result is
 * compose's return value, not one of its inputs.
 */
package com.quaneto.di.provider;

import com.quaneto.data.userprofile.ProfileRepository;
import com.quaneto.data.userprofile.SampleProfileRepository;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositeFactory implements dagger.internal.Factory<PhoneNumberApi> {
  private final AppModule module;

  private final Provider<SampleProfileRepository> firstProvider;

  private final Provider<ProfileRepository> secondProvider;

  public CompositeFactory(AppModule module, Provider<SampleProfileRepository> firstProvider,
      Provider<ProfileRepository> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public PhoneNumberApi get() {
    return proxyProvide(module, firstProvider, secondProvider);
  }

  public static CompositeFactory create(AppModule module,
      Provider<SampleProfileRepository> firstProvider,
      Provider<ProfileRepository> secondProvider) {
    return new CompositeFactory(module, firstProvider, secondProvider);
  }

  public static PhoneNumberApi proxyProvide(AppModule instance,
      Provider<SampleProfileRepository> firstProvider,
      Provider<ProfileRepository> secondProvider) {
    // Arguments are evaluated left to right, so firstProvider is asked before secondProvider, and
    // if it throws, the second provider is never asked. This line duplicates provideComposite
    // rather than calling it, so the two must be kept in step.
    return Preconditions.checkNotNull(instance.compose(firstProvider.get(), secondProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhoneNumberApi provideComposite(AppModule instance,
      SampleProfileRepository first, ProfileRepository second) {
    // If compose returns null, the check throws NullPointerException rather than injecting null.
    return Preconditions.checkNotNull(instance.compose(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }
}
