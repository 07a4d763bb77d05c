/*
 * Assigns the mapper field of a MembershipRepository. The repository factory calls the static
 * injectMapper, so that path needs no injector instance.
 */
package com.quaneto.i.d.membership2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipRepositoryMembersInjector
    implements MembersInjector<MembershipRepository> {
  private Provider<MembershipMapper> mapperProvider;

  @Override
  public void injectMembers(MembershipRepository instance) {
    injectMapper(instance, mapperProvider.get());
  }

  public static void injectMapper(MembershipRepository instance, MembershipMapper mapper) {
    instance.mapper = mapper;
  }

}
