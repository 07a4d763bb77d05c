/*
 * Dagger factory for LocaleMapper, whose package-private constructor means only same-package code
 * such as this can build it; get returns a new mapper each call.
 */
package com.quaneto.api.common.userprofile.locale;

import dagger.internal.Factory;

public final class LocaleMapperFactory implements Factory<LocaleMapper> {
  private static final LocaleMapperFactory INSTANCE = new LocaleMapperFactory();

  @Override
  public LocaleMapper get() {
    return provideInstance();
  }

  public static LocaleMapper provideInstance() {
    return new LocaleMapper();
  }

  public static LocaleMapperFactory create() {
    return INSTANCE;
  }
}
