/*
 * Dagger Factory for MembershipPlanMapper; the factory holds no state, so one shared instance
 * serves all callers.
 */
package com.quaneto.membership;

import dagger.internal.Factory;

/**
 * A creation factory for {@link MembershipPlanMapper} instances.
 */
public final class MembershipPlanMapperFactory implements Factory<MembershipPlanMapper> {
    private static final MembershipPlanMapperFactory INSTANCE = new MembershipPlanMapperFactory();

    public static MembershipPlanMapperFactory create() {
        return INSTANCE;
    }

    /**
     * Each call, including through get(), returns a new mapper.
     */
    public static MembershipPlanMapper newInstance() {
        return new MembershipPlanMapper();
    }

    @Override
    public MembershipPlanMapper get() {
        return newInstance();
    }
}
