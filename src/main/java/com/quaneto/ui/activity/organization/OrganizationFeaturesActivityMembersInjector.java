package com.quaneto.ui.activity.organization;

import e.b_2;

public final class OrganizationFeaturesActivityMembersInjector implements b_2<OrganizationFeaturesActivity> {

    /**
     * Sets the package-private presenter52. It stays null until this has run.
     */
    public static void injectPresenter(OrganizationFeaturesActivity instance, OrganizationFeaturesPresenter presenter) {
        instance.presenter52 = presenter;
    }
}
