/*
 * Supplies the String that ConfigComponent.getSecondaryString returns, rejecting null.
 */
package com.quaneto.di.provider;

import dagger.internal.Preconditions;

public final class SecondaryStringFactory implements dagger.internal.Factory<String> {
  private final ConfigComponent component;

  public SecondaryStringFactory(ConfigComponent component) {
    this.component = component;
  }

  @Override
  public String get() {
    return proxyProvide(component);
  }

  public static SecondaryStringFactory create(ConfigComponent component) {
    return new SecondaryStringFactory(component);
  }

  public static String proxyProvide(ConfigComponent instance) {
    return provideString(instance);
  }

  public static String provideString(ConfigComponent instance) {
    // A null string throws NullPointerException with this message; an empty string passes, because
    // only null is checked.
    return Preconditions.checkNotNull(instance.getSecondaryString(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
