/*
 * Dagger factory kept as one shared instance. Each get() or newInstance call still builds a new
 * ProfileDomainMapper, which has no dependencies.
 */
package com.quaneto.data.userprofile;

import dagger.internal.Factory;

public final class ProfileDomainMapperFactory implements Factory<ProfileDomainMapper> {

  private static final ProfileDomainMapperFactory INSTANCE = new ProfileDomainMapperFactory();

  public static ProfileDomainMapperFactory create() {
    return INSTANCE;
  }

  /**
   * Provides a newly created instance of {@link ProfileDomainMapper}.
   */
  public static ProfileDomainMapper newInstance() {
    return new ProfileDomainMapper();
  }

  @Override
  public ProfileDomainMapper get() {
    return newInstance();
  }
}
