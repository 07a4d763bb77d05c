package com.quaneto.ui.fragment.ambulance;

import e.b_2;

public final class AmbulanceMembershipCardInjector implements b_2<AmbulanceMembershipCardFragment> {

    /**
     * presenter is package-private, so this class in the same package can assign it directly.
     */
    public static void injectPresenter(AmbulanceMembershipCardFragment instance, AmbulanceMembershipPresenter presenter) {
        instance.presenter = presenter;
    }
}
