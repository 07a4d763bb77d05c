package com.quaneto.common.app.about.view;

import com.quaneto.about.presenter.ContactPresenter;

public final class ContactUsFragment_MembersInjector implements dagger.MembersInjector<ContactUsFragment2> {
    /**
     * Assigns the presenter directly, so that field must stay package-visible.
     */
    public static void injectPresenter(ContactUsFragment2 instance, ContactPresenter presenter) {
        instance.presenter = presenter;
    }

}
