/*
 * Use case that saves one Donation through the repository as a Completable. setDonation must be
 * called before the base class builds the Completable.
 */
package com.quaneto.k.z.donation.request;

import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Use case for saving blood donor info
 */
public class DonationSaveRequest extends CompletableUseCase {

    private final DonationRepository repository;
    /**
     * Mutable and kept between runs, so a later run saves the last donation set unless it is
     * replaced.
     */
    private Donation donation;

    public DonationSaveRequest(
          DonationRepository repository,
          ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public DonationSaveRequest setDonation(Donation donation) {
        this.donation = donation;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // The check runs when the Completable is built, so a missing donation throws from this
        // method rather than arriving as a stream error.
        if(donation == null) throw new RuntimeException("Donor item request data can't be empty!");
        return repository.saveDonation(donation);
    }
}
