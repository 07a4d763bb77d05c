/*
 * Methods ContactUsFragment2 implements to draw contacts, either from the host's own items or from
 * a supplied list.
 */
package com.quaneto.common.app.about.view;

import com.quaneto.contact.ContactDetail;
import com.quaneto.common.view.ViewHost;

import java.util.List;

public interface ContactUsView extends ViewHost {


    void showContactItems();

    void showContacts(List<ContactDetail> data);
}
