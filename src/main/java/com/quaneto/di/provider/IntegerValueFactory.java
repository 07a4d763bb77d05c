/*
 * Supplies the Integer that ConfigComponent.getInteger returns, checking only that it is not null.
 */
package com.quaneto.di.provider;

import dagger.internal.Preconditions;

public final class IntegerValueFactory implements dagger.internal.Factory<Integer> {
  private final ConfigComponent component;

  public IntegerValueFactory(ConfigComponent component) {
    this.component = component;
  }

  @Override
  public Integer get() {
    return proxyProvide(component);
  }

  public static IntegerValueFactory create(ConfigComponent component) {
    return new IntegerValueFactory(component);
  }

  public static Integer proxyProvide(ConfigComponent instance) {
    return provideValue(instance);
  }

  public static Integer provideValue(ConfigComponent instance) {
    // A null value throws NullPointerException with this message; any other value, zero included,
    // is passed through unchanged.
    return Preconditions.checkNotNull(instance.getInteger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
