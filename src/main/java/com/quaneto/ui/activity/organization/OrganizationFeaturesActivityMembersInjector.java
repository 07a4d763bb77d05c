/*
 * Sets the presenter field of an OrganizationFeaturesActivity from a Dagger provider;
 * injectMembers gets one value and passes it to the static setter, which can also be called on its
 * own.
 */
package com.quaneto.ui.activity.organization;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrganizationFeaturesActivityMembersInjector implements MembersInjector<OrganizationFeaturesActivity> {
    private final Provider<OrganizationFeaturesPresenter> presenterProvider;

    /**
     * Only stores the provider; get() is called once for each injectMembers call.
     */
    public OrganizationFeaturesActivityMembersInjector(Provider<OrganizationFeaturesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OrganizationFeaturesActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Sets the package-private presenter. It stays null until this has run.
     */
    public static void injectPresenter(OrganizationFeaturesActivity instance, OrganizationFeaturesPresenter presenter) {
        instance.presenter = presenter;
    }
}
