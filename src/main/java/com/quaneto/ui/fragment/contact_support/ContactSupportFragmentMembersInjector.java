/*
 * Dagger members injector that takes one presenter from the provider on each injectMembers call
 * and writes it to the fragment's presenter field.
 */
package com.quaneto.ui.fragment.contact_support;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactSupportFragmentMembersInjector implements MembersInjector<ContactSupportFragment> {
    private final Provider<ContactSupportPresenter> presenterProvider;

    public ContactSupportFragmentMembersInjector(Provider<ContactSupportPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactSupportFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ContactSupportFragment instance, ContactSupportPresenter presenter) {
        // Assigns the field directly, so presenter must stay visible within the package in
        // ContactSupportFragment.
        instance.presenter = presenter;
    }
}
