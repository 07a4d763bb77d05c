/*
 * Supplies MemberProfileMapper instances through Dagger's Factory interface, with one shared
 * factory object reachable through getInstance.
 */
package com.quaneto.app.feature.members.ui.presenter;

import dagger.internal.Factory;

public final class MemberProfileMapperFactory implements Factory<MemberProfileMapper> {
  private static final MemberProfileMapperFactory INSTANCE = new MemberProfileMapperFactory();

  @Override
  public MemberProfileMapper get() {
    return newMapper();
  }

  public static MemberProfileMapperFactory getInstance() {
    return INSTANCE;
  }

  public static MemberProfileMapper newMapper() {
    return new MemberProfileMapper();
  }
}
