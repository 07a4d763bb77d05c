package com.quaneto.ui.activity.organization;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.organization.request.AboutRequest;

import e.b_2;

public final class OrganizationActivityMembersInjector implements b_2<OrganizationActivity> {

    /**
     * The method names do not match the fields: injectPreferences sets unfollowUseCase and
     * injectNavigator sets followUseCase.
     */
    public static void injectOrganizationUseCase(OrganizationActivity instance, AboutRequest aboutRequest) {
        instance.organizationUseCase = aboutRequest;
    }

    public static void injectPreferences(OrganizationActivity instance, OrganizationCountRequest organizationCountRequest) {
        instance.unfollowUseCase = organizationCountRequest;
    }

    public static void injectNavigator(OrganizationActivity instance, OrganizationUserCountRequest organizationUserCountUseCase) {
        instance.followUseCase = organizationUserCountUseCase;
    }

    /**
     * This is the same presenter type that OrganizationFeaturesActivity uses, stored here in
     * presenter51.
     */
    public static void injectPresenter(OrganizationActivity instance, OrganizationFeaturesPresenter presenter) {
        instance.presenter51 = presenter;
    }

    public static void injectNetworkStateProvider(OrganizationActivity instance, ConnectivityProvider networkStateProvider) {
        instance.networkStateProvider = networkStateProvider;
    }

    public static void injectTracker(OrganizationActivity instance, CleverTapEventLogger analytics) {
        instance.analytics = analytics;
    }
}
