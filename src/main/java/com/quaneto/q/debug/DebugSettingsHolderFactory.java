package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugUrlInterceptor;
import e.c.b_2;
import h.a.a_2;

public final class DebugSettingsHolderFactory implements b_2<DebugSettingsHolder> {
  private final a_2<DebugUrlInterceptor> provider;

  public DebugSettingsHolderFactory(a_2<DebugUrlInterceptor> provider) {
    this.provider = provider;
  }

  @Override
  public DebugSettingsHolder get() {
    return newInstance(provider);
  }

  public static DebugSettingsHolderFactory create(a_2<DebugUrlInterceptor> provider) {
    return new DebugSettingsHolderFactory(provider);
  }

  public static DebugSettingsHolder newInstance(
      a_2<DebugUrlInterceptor> provider) {
    DebugSettingsHolder instance = new DebugSettingsHolder();
    // The interceptor is injected before the holder is returned, so getSettings works on any
    // holder made here.
    DebugSettingsHolderInjector.injectStore(instance, provider.get());
    return instance;
  }
}
