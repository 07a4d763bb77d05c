package com.quaneto.k.z.donation;

import g.b.b_2;
import g.b.z;

public interface DonationRepository {

    z<Donation> getDonations();

    /**
     * The save request refuses to call this with a null donation.
     */
    b_2 saveDonation(Donation donation);
}
