/*
 * Builds a DonationRepository by fetching a DonorRepository from its provider and handing it to
 * AppModule.bindDonationRepository, which must return non-null.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.donor.DonorRepository;
import com.quaneto.k.z.donation.DonationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the donor repository as the donation repository.
 */
public final class DonationRepositoryFactory implements Factory<DonationRepository> {
    private final AppModule module;
    private final Provider<DonorRepository> donorRepositoryProvider;

    public DonationRepositoryFactory(AppModule module, Provider<DonorRepository> donorRepositoryProvider) {
        this.module = module;
        this.donorRepositoryProvider = donorRepositoryProvider;
    }

    public static DonationRepositoryFactory create(AppModule module, Provider<DonorRepository> donorRepositoryProvider) {
        return new DonationRepositoryFactory(module, donorRepositoryProvider);
    }

    /**
     * Callable with a ready DonorRepository. A null from the module surfaces as a
     * NullPointerException carrying the message shown.
     */
    public static DonationRepository proxyProvide(AppModule module, DonorRepository donorRepository) {
        return Preconditions.checkNotNull(module.bindDonationRepository(donorRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DonationRepository get() {
        // The provider is consulted every time, so this factory adds no caching of its own.
        return proxyProvide(module, donorRepositoryProvider.get());
    }
}
