/*
 * Gives the card fragment a presenter by taking one from the provider on each injectMembers call.
 * injectPresenter writes the package-private field directly and can also be called with a
 * presenter built elsewhere.
 */
package com.quaneto.ui.fragment.ambulance;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AmbulanceMembershipCardInjector implements MembersInjector<AmbulanceMembershipCardFragment> {
    private final Provider<AmbulanceMembershipPresenter> presenterProvider;

    public AmbulanceMembershipCardInjector(Provider<AmbulanceMembershipPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AmbulanceMembershipCardFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AmbulanceMembershipCardFragment instance, AmbulanceMembershipPresenter presenter) {
        instance.presenter = presenter;
    }
}
