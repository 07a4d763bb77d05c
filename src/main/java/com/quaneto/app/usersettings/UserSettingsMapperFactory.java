/*
 * One shared factory is kept; each get() or createMapper() call builds a new UserSettingsMapper
 * through its package-private constructor, which is reachable from the same package.
 */
package com.quaneto.app.usersettings;

public final class UserSettingsMapperFactory implements dagger.internal.Factory<UserSettingsMapper> {
  private static final UserSettingsMapperFactory INSTANCE = new UserSettingsMapperFactory();

  @Override
  public UserSettingsMapper get() {
    return createMapper();
  }

  public static UserSettingsMapperFactory getInstance() {
    return INSTANCE;
  }

  public static UserSettingsMapper createMapper() {
    return new UserSettingsMapper();
  }
}
