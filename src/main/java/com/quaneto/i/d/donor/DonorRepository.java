/*
 * Implements DonationRepository against donors/me: a read maps the DonorModel to a Donation, and a
 * save maps the Donation back before the PUT.
 */
package com.quaneto.i.d.donor;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.DonationRepository;

import io.reactivex.Single;

public class DonorRepository implements DonationRepository {
    private final ApiServiceProvider restApi;
    /**
     * Injected after construction by DonorRepositoryMembersInjector, and both methods use it.
     */
    DonorMapper mapper;

    public DonorRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<Donation> getDonations() {
        return restApi.getService(DonorApi.class).getDonor().map(it -> mapper.toDomain(it));
    }

    @Override
    public io.reactivex.Completable saveDonation(Donation donation) {
        // The mapping runs when saveDonation is called, before anyone subscribes to the returned
        // Completable.
        return restApi.getService(DonorApi.class).updateDonor(mapper.toData(donation));
    }
}
