/*
 * Gives the plans fragment a presenter by taking one from the provider on each injectMembers call.
 * injectPresenter sets the package-private field directly and can also be used with a presenter
 * built elsewhere.
 */
package com.quaneto.ui.fragment.ambulance;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AmbulanceMembershipPlansInjector implements MembersInjector<AmbulanceMembershipPlansFragment> {
    private final Provider<AmbulanceMembershipPlansPresenter> presenterProvider;

    public AmbulanceMembershipPlansInjector(Provider<AmbulanceMembershipPlansPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AmbulanceMembershipPlansFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AmbulanceMembershipPlansFragment instance, AmbulanceMembershipPlansPresenter presenter) {
        instance.presenter = presenter;
    }
}
