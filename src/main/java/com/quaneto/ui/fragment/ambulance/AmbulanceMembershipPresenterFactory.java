package com.quaneto.ui.fragment.ambulance;

import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.helpers.UserStateSaver;

import e.c.b_2;

public final class AmbulanceMembershipPresenterFactory implements b_2<AmbulanceMembershipPresenter> {

    /**
     * Each call builds a new presenter through its package-private constructor.
     */
    public static AmbulanceMembershipPresenter newInstance(MenuItemsLoader membershipRepository, ProfileLoadTask cardRepository, UserStateSaver profileStore) {
        return new AmbulanceMembershipPresenter(membershipRepository, cardRepository, profileStore);
    }
}
