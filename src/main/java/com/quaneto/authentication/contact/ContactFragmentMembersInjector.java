package com.quaneto.authentication.contact;

public final class ContactFragmentMembersInjector implements e.b_2<ContactFragment> {
    /**
     * Sets the fragment's presenter; onViewCreated and onDetach call it directly.
     */
    public static void injectPresenter(ContactFragment instance, ContactPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
