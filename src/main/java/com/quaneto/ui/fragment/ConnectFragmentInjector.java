/*
 * Fills the three request fields of ConnectFragment from their providers, with one get() per
 * provider on each injectMembers call. The provider named connectRepositoryProvider feeds the
 * fetchUseCase field through injectConnectRepository. The field a provider reaches therefore
 * follows the setter it is passed to, not its name.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.ActiveOrganizationsRequest;
import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectFragmentInjector implements MembersInjector<ConnectFragment> {
    private final Provider<OrganizationCountRequest> activeUseCaseProvider;
    private final Provider<ActiveOrganizationsRequest> connectRepositoryProvider;
    private final Provider<ExploreOrganizationsRequest> exploreUseCaseProvider;

    /**
     * The three providers have different types, so a swapped argument is a compile error; they are
     * stored without null checks.
     */
    public ConnectFragmentInjector(Provider<OrganizationCountRequest> activeUseCaseProvider, Provider<ActiveOrganizationsRequest> connectRepositoryProvider, Provider<ExploreOrganizationsRequest> exploreUseCaseProvider) {
        this.activeUseCaseProvider = activeUseCaseProvider;
        this.connectRepositoryProvider = connectRepositoryProvider;
        this.exploreUseCaseProvider = exploreUseCaseProvider;
    }

    @Override
    public void injectMembers(ConnectFragment instance) {
        // The order of these calls does not matter, since each writes a separate field.
        injectActiveUseCase(instance, activeUseCaseProvider.get());
        injectConnectRepository(instance, connectRepositoryProvider.get());
        injectExploreUseCase(instance, exploreUseCaseProvider.get());
    }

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
