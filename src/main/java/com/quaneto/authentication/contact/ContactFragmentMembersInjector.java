/*
 * Assigns ContactFragment's presenter from a provider. injectMembers takes one value from the
 * provider per call and passes it to the static injectPresenter, which can also be called alone
 * with a ready presenter.
 */
package com.quaneto.authentication.contact;

import javax.inject.Provider;

public final class ContactFragmentMembersInjector implements dagger.MembersInjector<ContactFragment> {
    private final Provider<ContactPresenterImpl> presenterProvider;

    public ContactFragmentMembersInjector(Provider<ContactPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ContactFragment instance, ContactPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
