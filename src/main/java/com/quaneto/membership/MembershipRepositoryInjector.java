/*
 * Sets MembershipRepository's mapper field from outside the class, the step that must follow
 * construction.
 */
package com.quaneto.membership;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipRepositoryInjector implements MembersInjector<MembershipRepository> {
    private Provider<MembershipPlanMapper> membershipResponseMapperProvider;

    @Override
    public void injectMembers(MembershipRepository instance) {
        MembershipRepositoryInjector.injectMapper(instance, membershipResponseMapperProvider.get());
    }

    /**
     * Works only within this package, since the target field is package-private; it overwrites any
     * mapper already set.
     */
    public static void injectMapper(MembershipRepository instance, MembershipPlanMapper mapper) {
        instance.membershipResponseMapper = mapper;
    }
}
