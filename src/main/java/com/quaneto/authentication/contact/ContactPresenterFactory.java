package com.quaneto.authentication.contact;

public final class ContactPresenterFactory implements e.c.b_2<ContactPresenterImpl> {

    /**
     * Returns a presenter whose use case stays null until the members injector runs.
     */
    public static ContactPresenterImpl create() {
        return new ContactPresenterImpl();
    }
}
