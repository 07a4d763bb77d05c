package com.quaneto.authentication.contact;

public final class ContactFragmentMembersInjector implements dagger.MembersInjector<ContactFragment> {
    /**
     * Sets the fragment's presenter; onViewCreated and onDetach call it directly.
     */
    public static void injectPresenter(ContactFragment instance, ContactPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
