package com.quaneto.authentication.contact;

public final class ContactPresenterFactory implements dagger.internal.Factory<ContactPresenterImpl> {

    /**
     * Returns a presenter whose use case stays null until the members injector runs.
     */
    public static ContactPresenterImpl create() {
        return new ContactPresenterImpl();
    }
}
