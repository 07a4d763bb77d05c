/*
 * Builds the donation list and save requests, each from a repository, a worker executor and a
 * post-execution thread, constructing a new object on every call.
 */
package com.quaneto.di.graph.feature.donation;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

public class ProvidersModule {
    /**
     * These methods are package-private, which lets the factories in this package call them
     * directly.
     */
    DonationListRequest createFirst(DonationRepository repository, ThreadExecutor context,
                                    PostExecutionThread settings) {
        return new DonationListRequest(repository, context, settings);
    }

    DonationSaveRequest createSecond(DonationRepository repository, ThreadExecutor context,
                                    PostExecutionThread settings) {
        return new DonationSaveRequest(repository, context, settings);
    }
}
