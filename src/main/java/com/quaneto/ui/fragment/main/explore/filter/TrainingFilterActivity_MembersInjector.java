/*
 * Assigns a TrainingFilterActivity's trainingLoader from a Provider, calling get once per
 * injectMembers call. The static helper writes the package-private field directly.
 */
package com.quaneto.ui.fragment.main.explore.filter;

import com.quaneto.api.request.OrganizationRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainingFilterActivity_MembersInjector implements MembersInjector<TrainingFilterActivity> {

    private final Provider<OrganizationRequest> trainingLoaderProvider;

    public TrainingFilterActivity_MembersInjector(Provider<OrganizationRequest> trainingLoaderProvider) {

        this.trainingLoaderProvider = trainingLoaderProvider;
    }

    @Override
    public void injectMembers(TrainingFilterActivity instance) {

        injectTrainingLoader(instance, trainingLoaderProvider.get());
    }

    /**
     * A plain field assignment with no null check, which can be called without a provider
     * instance.
     */
    public static void injectTrainingLoader(TrainingFilterActivity instance, OrganizationRequest trainingLoader) {

        instance.trainingLoader = trainingLoader;
    }
}
