package com.quaneto.ui.fragment.contact_support;

import e.b_2;

/**
 * Assigns the package-private presenter field, so that field cannot be made private.
 */
public final class ContactSupportFragmentMembersInjector implements b_2<ContactSupportFragment> {
    public static void injectPresenter(ContactSupportFragment instance, ContactSupportPresenter presenter) {
        instance.presenter = presenter;
    }
}
