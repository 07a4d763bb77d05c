package com.quaneto.i.d.donor;

import h.a.a_2;

/**
 * This writes the package-private field directly, so it must stay in this package.
 */
public final class DonorRepositoryMembersInjector implements e.b_2<DonorRepository> {
    private a_2<DonorMapper> mapperProvider;

    public static void injectMapper(DonorRepository instance, DonorMapper mapper) {
        instance.mapper = mapper;
    }
}
