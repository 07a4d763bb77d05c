package com.quaneto.authentication.contact;

/**
 * Returns a new ContactPresenterImpl on every get call; its verification task field is set
 * separately, as in ContactPresenterMembersInjector.
 */
public final class ContactPresenterFactory implements dagger.internal.Factory<ContactPresenterImpl> {

    @Override
    public ContactPresenterImpl get() {
        return newInstance();
    }

    public static ContactPresenterImpl newInstance() {
        return new ContactPresenterImpl();
    }
}
