/*
 * Dagger Factory for VolunteeringMapper; it holds no state, so one static factory instance is
 * shared.
 */
package com.quaneto.volunteering;

import dagger.internal.Factory;

/**
 * A creation factory for {@link VolunteeringMapper} instances.
 */
public final class VolunteeringMapperFactory implements Factory<VolunteeringMapper> {
    private static final VolunteeringMapperFactory INSTANCE = new VolunteeringMapperFactory();

    public static VolunteeringMapperFactory create() {
        return INSTANCE;
    }

    /**
     * Returns a new mapper on every call, including through get().
     */
    public static VolunteeringMapper newInstance() {
        return new VolunteeringMapper();
    }

    @Override
    public VolunteeringMapper get() {
        return newInstance();
    }
}
