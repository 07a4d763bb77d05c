package com.quaneto.ui.fragment;

import com.quaneto.api.request.ActiveOrganizationsRequest;
import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;

import dagger.MembersInjector;

/**
 * Sets ConnectFragment's requests. injectConnectRepository sets fetchUseCase, which loads the
 * ACTIVE list; activeUseCase is passed to the adapter.
 */
public final class ConnectFragmentInjector implements MembersInjector<ConnectFragment> {

    public static void injectActiveUseCase(ConnectFragment instance,
            OrganizationCountRequest activeUseCase) {
        instance.activeUseCase = activeUseCase;
    }

    public static void injectConnectRepository(ConnectFragment instance,
            ActiveOrganizationsRequest fetchUseCase) {
        instance.fetchUseCase = fetchUseCase;
    }

    public static void injectExploreUseCase(ConnectFragment instance,
            ExploreOrganizationsRequest exploreUseCase) {
        instance.exploreUseCase = exploreUseCase;
    }
}
