/*
 * Dagger-style factory for DebugSettingsHolder. Each get() creates a new holder and fills it with
 * whatever interceptor the supplied Provider returns at that moment.
 */
package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugUrlInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugSettingsHolderFactory implements Factory<DebugSettingsHolder> {
  private final Provider<DebugUrlInterceptor> provider;

  public DebugSettingsHolderFactory(Provider<DebugUrlInterceptor> provider) {
    this.provider = provider;
  }

  @Override
  public DebugSettingsHolder get() {
    return newInstance(provider);
  }

  public static DebugSettingsHolderFactory create(Provider<DebugUrlInterceptor> provider) {
    return new DebugSettingsHolderFactory(provider);
  }

  /**
   * Static, so a holder can be built without a factory instance; the store field is filled before
   * the holder is returned.
   */
  public static DebugSettingsHolder newInstance(
      Provider<DebugUrlInterceptor> provider) {
    DebugSettingsHolder instance = new DebugSettingsHolder();
    DebugSettingsHolderInjector.injectStore(instance, provider.get());
    return instance;
  }
}
