package com.quaneto.i.d.donor;

/**
 * The mapper is stateless, yet get() still builds a new one on every call.
 */
public final class DonorMapperFactory implements dagger.internal.Factory<DonorMapper> {
    private static final DonorMapperFactory INSTANCE = new DonorMapperFactory();

    public static DonorMapperFactory getInstance() {
        return INSTANCE;
    }

    public static DonorMapper create() {
        return new DonorMapper();
    }

    @Override
    public DonorMapper get() {
        return create();
    }
}
