/*
 * Source of donations: a Single that fetches them and a Completable that saves one.
 */
package com.quaneto.k.z.donation;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface DonationRepository {

    Single<Donation> getDonations();

    Completable saveDonation(Donation donation);
}
