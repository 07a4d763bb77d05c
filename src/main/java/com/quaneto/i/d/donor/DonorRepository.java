package com.quaneto.i.d.donor;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.DonationRepository;

import g.b.z;

/**
 * The mapper field is package-private and is set only after construction. Both methods dereference
 * it.
 */
public class DonorRepository implements DonationRepository {
    private final ApiServiceProvider restApi;
    DonorMapper mapper;

    public DonorRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public z<Donation> getDonations() {
        // The endpoint returns one donor record, mapped to a single Donation.
        return restApi.getService(DonorApi.class).getDonor().d(it -> mapper.toDomain(it));
    }

    @Override
    public g.b.b_2 saveDonation(Donation donation) {
        return restApi.getService(DonorApi.class).updateDonor(mapper.toData(donation));
    }
}
