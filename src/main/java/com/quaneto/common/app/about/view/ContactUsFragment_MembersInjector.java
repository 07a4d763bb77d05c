/*
 * Assigns a ContactPresenter from its provider to ContactUsFragment2's package-private presenter
 * field. injectMembers takes one value from the provider per call, and injectPresenter lets a
 * caller supply one directly.
 */
package com.quaneto.common.app.about.view;

import javax.inject.Provider;

import com.quaneto.about.presenter.ContactPresenter;

public final class ContactUsFragment_MembersInjector implements dagger.MembersInjector<ContactUsFragment2> {
    private final Provider<ContactPresenter> presenterProvider;

    public ContactUsFragment_MembersInjector(Provider<ContactPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactUsFragment2 instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ContactUsFragment2 instance, ContactPresenter presenter) {
        instance.presenter = presenter;
    }

}
