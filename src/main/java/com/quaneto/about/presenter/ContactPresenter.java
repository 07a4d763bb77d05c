/*
 * Drives the contact screen. With a contact id set, start passes it to the organization request,
 * runs it and maps each returned organization into contact details for the view; without an id it
 * only asks the view to show its contact items. setContactId and attachView must come before
 * start, and detachView disposes the request's subscription.
 */
package com.quaneto.about.presenter;

import com.quaneto.common.app.about.view.ContactUsView;
import com.quaneto.organization.Organization;
import com.quaneto.organization.request.OrganizationRequest;
import com.quaneto.contact.ContactDetailsMapper;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.ui.tag.Taggable;

import io.reactivex.disposables.Disposables;

import io.reactivex.disposables.Disposable;

public class ContactPresenter implements Taggable<ContactUsView> {

    private ContactUsView view;
    private String contactId;
    /**
     * Begins disposed, so detachView before any start is harmless.
     */
    private Disposable subscription = Disposables.disposed();

    OrganizationRequest useCase;

    ContactDetailsMapper mapper;

    /**
     * Package-private so the factory in this package constructs it; injection then fills the
     * request and mapper fields.
     */
    ContactPresenter() {
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void detachView() {
        subscription.dispose();
    }

    @Override
    public void attachView(ContactUsView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // A null id means no request is made at all, and the view shows its own items instead.
        if (contactId != null) {
            useCase.setId(contactId);
            subscription = useCase.execute
                    (new ContactSubscriber(view));

        } else {
            view.showContactItems();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Receives organizations from the request and converts each with the presenter's mapper into a
     * list of contact details before showing them.
     */
    private class ContactSubscriber extends ViewObserver<ContactUsView, Organization> {

        public ContactSubscriber(ContactUsView view) {
            super(view);
        }

        @Override
        public void onNext(Organization organization) {
            // the view held by this observer, not the presenter's field
            view.showContacts(mapper.toContactDetails(organization));
        }

        @Override
        public void onUserError(Throwable error) {

        }
    }
}
