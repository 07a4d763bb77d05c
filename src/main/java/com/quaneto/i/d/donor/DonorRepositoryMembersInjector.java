/*
 * Writes a DonorMapper into DonorRepository's package-private field, which its constructor leaves
 * unset.
 */
package com.quaneto.i.d.donor;

import javax.inject.Provider;

public final class DonorRepositoryMembersInjector implements dagger.MembersInjector<DonorRepository> {
    private Provider<DonorMapper> mapperProvider;

    /**
     * Static entry point that DonorRepositoryFactory calls; it replaces any mapper set earlier.
     */
    public static void injectMapper(DonorRepository instance, DonorMapper mapper) {
        instance.mapper = mapper;
    }

    @Override
    public void injectMembers(DonorRepository instance) {
        injectMapper(instance, mapperProvider.get());
    }
}
