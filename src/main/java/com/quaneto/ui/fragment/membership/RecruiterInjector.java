/*
 * Dagger members injector that fills the three package-private dependencies of
 * RecruiterBaseFragment. Each injectMembers call pulls one instance from each provider, in the
 * order loader, tracker, service, and passes it to a static setter. The setters can also be called
 * directly to assign a single field, and they work only because this class shares the fragment's
 * package.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecruiterInjector implements MembersInjector<RecruiterBaseFragment> {
    /**
     * Providers are stored rather than values, so every injection asks them again.
     */
    private final Provider<CurrentRecruiterUseCase> loaderProvider;
    private final Provider<CleverTapEventLogger> trackerProvider;
    private final Provider<OrganizationRequest> serviceProvider;

    public RecruiterInjector(Provider<CurrentRecruiterUseCase> loaderProvider, Provider<CleverTapEventLogger> trackerProvider, Provider<OrganizationRequest> serviceProvider) {
        this.loaderProvider = loaderProvider;
        this.trackerProvider = trackerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(RecruiterBaseFragment instance) {
        injectLoader(instance, loaderProvider.get());
        injectTracker(instance, trackerProvider.get());
        // Each field is written on its own; none of the setters checks its argument for null.
        injectService(instance, serviceProvider.get());
    }

    public static void injectLoader(RecruiterBaseFragment instance, CurrentRecruiterUseCase loader) {
        instance.loader = loader;
    }

    public static void injectTracker(RecruiterBaseFragment instance, CleverTapEventLogger tracker) {
        instance.tracker = tracker;
    }

    public static void injectService(RecruiterBaseFragment instance, OrganizationRequest recruiterService) {
        instance.recruiterService = recruiterService;
    }
}
