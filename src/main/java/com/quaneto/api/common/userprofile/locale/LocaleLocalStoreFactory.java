/*
 * Dagger factory for LocaleLocalStore: create returns one shared factory, while each get builds a
 * new store that has no dependencies.
 */
package com.quaneto.api.common.userprofile.locale;

import dagger.internal.Factory;

public final class LocaleLocalStoreFactory implements Factory<LocaleLocalStore> {
  private static final LocaleLocalStoreFactory INSTANCE = new LocaleLocalStoreFactory();

  @Override
  public LocaleLocalStore get() {
    return provideInstance();
  }

  public static LocaleLocalStore provideInstance() {
    return new LocaleLocalStore();
  }

  public static LocaleLocalStoreFactory create() {
    return INSTANCE;
  }
}
