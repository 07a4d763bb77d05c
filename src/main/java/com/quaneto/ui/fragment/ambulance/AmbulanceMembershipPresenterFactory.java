/*
 * Builds the card presenter from three providers. get takes one instance from each provider per
 * call and passes them, in the order membership loader, profile task, state saver, to newInstance.
 * newInstance calls the package-private constructor and can also be used directly with ready-made
 * instances.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.helpers.UserStateSaver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AmbulanceMembershipPresenterFactory implements Factory<AmbulanceMembershipPresenter> {
    private final Provider<MenuItemsLoader> membershipRepositoryProvider;
    private final Provider<ProfileLoadTask> cardRepositoryProvider;
    private final Provider<UserStateSaver> profileStoreProvider;

    public AmbulanceMembershipPresenterFactory(Provider<MenuItemsLoader> membershipRepositoryProvider, Provider<ProfileLoadTask> cardRepositoryProvider, Provider<UserStateSaver> profileStoreProvider) {
        this.membershipRepositoryProvider = membershipRepositoryProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    @Override
    public AmbulanceMembershipPresenter get() {
        return newInstance(membershipRepositoryProvider.get(), cardRepositoryProvider.get(), profileStoreProvider.get());
    }

    public static AmbulanceMembershipPresenter newInstance(MenuItemsLoader membershipRepository, ProfileLoadTask cardRepository, UserStateSaver profileStore) {
        return new AmbulanceMembershipPresenter(membershipRepository, cardRepository, profileStore);
    }
}
