/*
 * Supplies the Android Context that ConfigComponent.getContext returns, with a null check as the
 * only added step.
 */
package com.quaneto.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final ConfigComponent component;

  public ContextFactory(ConfigComponent component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return proxyProvide(component);
  }

  public static ContextFactory create(ConfigComponent component) {
    return new ContextFactory(component);
  }

  public static Context proxyProvide(ConfigComponent instance) {
    return provideContext(instance);
  }

  public static Context provideContext(ConfigComponent instance) {
    // A null Context from the component throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
