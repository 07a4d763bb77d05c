/*
 * Supplies the VersionChecker binding from two checkers. The VersionCheckerImpl and the
 * StubVersionChecker are both fetched and given to AppModule.bindVersionChecker, but only the
 * VersionCheckerImpl is returned. get() runs through proxyProvide, which asks both providers and
 * calls providePaired.
 */
package com.quaneto.di.provider;

import com.quaneto.i.version.StubVersionChecker;
import com.quaneto.i.version.VersionChecker;
import com.quaneto.i.version.VersionCheckerImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairedFactory implements dagger.internal.Factory<VersionChecker> {
  private final AppModule module;

  private final Provider<VersionCheckerImpl> firstProvider;

  private final Provider<StubVersionChecker> secondProvider;

  public PairedFactory(AppModule module, Provider<VersionCheckerImpl> firstProvider,
      Provider<StubVersionChecker> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public VersionChecker get() {
    return proxyProvide(module, firstProvider, secondProvider);
  }

  public static PairedFactory create(AppModule module, Provider<VersionCheckerImpl> firstProvider,
      Provider<StubVersionChecker> secondProvider) {
    return new PairedFactory(module, firstProvider, secondProvider);
  }

  public static VersionChecker proxyProvide(AppModule instance,
      Provider<VersionCheckerImpl> firstProvider,
      Provider<StubVersionChecker> secondProvider) {
    // Both providers are asked on every call, first then second, even though only the first result
    // is returned; a throwing second provider still fails the call.
    return providePaired(instance, firstProvider.get(), secondProvider.get());
  }

  public static VersionChecker providePaired(AppModule instance, VersionCheckerImpl paired,
      StubVersionChecker backup) {
    // The bind result is discarded, and backup is used only as an argument here. A null paired
    // reaches this call before the null check below.
    instance.bindVersionChecker(paired, backup);
    return Preconditions.checkNotNull(paired, "Cannot return null from a non-@Nullable @Provides method");
  }
}
