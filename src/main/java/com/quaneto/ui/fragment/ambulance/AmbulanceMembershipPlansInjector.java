package com.quaneto.ui.fragment.ambulance;

import e.b_2;

public final class AmbulanceMembershipPlansInjector implements b_2<AmbulanceMembershipPlansFragment> {

    /**
     * presenter is package-private, so this class in the same package can assign it directly.
     */
    public static void injectPresenter(AmbulanceMembershipPlansFragment instance, AmbulanceMembershipPlansPresenter presenter) {
        instance.presenter = presenter;
    }
}
