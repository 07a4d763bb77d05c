/*
 * Fills six package-private fields of an OrganizationActivity from Dagger providers. injectMembers
 * calls get() on each provider once and passes the value to a matching static setter, which writes
 * the field directly. The setters are public and static, so other code can set a single field
 * without building this injector. Field names do not always match provider names: the tracker
 * provider fills analytics and the organization use case provider fills aboutRequest. Whether
 * get() returns a new or shared instance depends on how each provider is bound.
 */
package com.quaneto.ui.activity.organization;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.organization.request.AboutRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationActivityMembersInjector implements MembersInjector<OrganizationActivity> {
    private final Provider<AboutRequest> organizationUseCaseProvider;
    private final Provider<OrganizationCountRequest> followUseCaseProvider;
    private final Provider<OrganizationUserCountRequest> unfollowUseCaseProvider;
    private final Provider<OrganizationFeaturesPresenter> presenterProvider;
    private final Provider<ConnectivityProvider> networkStateProviderProvider;
    private final Provider<CleverTapEventLogger> trackerProvider;

    /**
     * Only stores the providers; none of them is asked for a value until injectMembers runs.
     */
    public OrganizationActivityMembersInjector(Provider<AboutRequest> organizationUseCaseProvider, Provider<OrganizationCountRequest> followUseCaseProvider, Provider<OrganizationUserCountRequest> unfollowUseCaseProvider, Provider<OrganizationFeaturesPresenter> presenterProvider, Provider<ConnectivityProvider> networkStateProviderProvider, Provider<CleverTapEventLogger> trackerProvider) {
        this.organizationUseCaseProvider = organizationUseCaseProvider;
        this.followUseCaseProvider = followUseCaseProvider;
        this.unfollowUseCaseProvider = unfollowUseCaseProvider;
        this.presenterProvider = presenterProvider;
        this.networkStateProviderProvider = networkStateProviderProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(OrganizationActivity instance) {
        injectOrganizationUseCase(instance, organizationUseCaseProvider.get());
        injectFollowUseCase(instance, followUseCaseProvider.get());
        injectUnfollowUseCase(instance, unfollowUseCaseProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectNetworkStateProvider(instance, networkStateProviderProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * Writes the AboutRequest into the field named aboutRequest, not into a field named after the
     * method.
     */
    public static void injectOrganizationUseCase(OrganizationActivity instance, AboutRequest aboutRequest) {
        instance.aboutRequest = aboutRequest;
    }

    /**
     * The OrganizationCount request goes into followUseCase.
     */
    public static void injectFollowUseCase(OrganizationActivity instance, OrganizationCountRequest organizationCountRequest) {
        instance.followUseCase = organizationCountRequest;
    }

    /**
     * The OrganizationUserCount request goes into unfollowUseCase.
     */
    public static void injectUnfollowUseCase(OrganizationActivity instance, OrganizationUserCountRequest organizationUserCountUseCase) {
        instance.unfollowUseCase = organizationUserCountUseCase;
    }

    /**
     * This is the same presenter type that OrganizationFeaturesActivity uses, stored here in
     * presenter.
     */
    public static void injectPresenter(OrganizationActivity instance, OrganizationFeaturesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNetworkStateProvider(OrganizationActivity instance, ConnectivityProvider networkStateProvider) {
        instance.networkStateProvider = networkStateProvider;
    }

    /**
     * The logger from trackerProvider is stored in the analytics field.
     */
    public static void injectTracker(OrganizationActivity instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }
}
