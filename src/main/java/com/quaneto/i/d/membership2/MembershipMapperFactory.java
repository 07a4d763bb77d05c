/*
 * Supplies MembershipMapper objects for injection. create always returns one shared factory, while
 * each get or newInstance call builds a new mapper.
 */
package com.quaneto.i.d.membership2;

import dagger.internal.Factory;

public final class MembershipMapperFactory implements Factory<MembershipMapper> {
  private static final MembershipMapperFactory INSTANCE = new MembershipMapperFactory();

  @Override
  public MembershipMapper get() {
    return newInstance();
  }

  public static MembershipMapperFactory create() {
    return INSTANCE;
  }

  public static MembershipMapper newInstance() {
    return new MembershipMapper();
  }
}
