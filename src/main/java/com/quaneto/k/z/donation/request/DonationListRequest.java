/*
 * Use case that emits the repository's donation result as a Single. The executor and
 * post-execution thread go to the SingleUseCase base.
 */
package com.quaneto.k.z.donation.request;

import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class DonationListRequest extends SingleUseCase<Donation> {

    private final DonationRepository repository;

    public DonationListRequest(DonationRepository repository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Single<Donation> buildUseCaseSingle() {
        // The repository alone decides what is fetched; this request passes no parameters.
        return repository.getDonations();
    }
}
