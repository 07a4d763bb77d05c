package com.quaneto.ui.fragment.membership;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;

import e.b_2;

/**
 * Static setters for RecruiterBaseFragment's package-private fields; they write the fields
 * directly.
 */
public final class RecruiterInjector implements b_2<RecruiterBaseFragment> {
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
