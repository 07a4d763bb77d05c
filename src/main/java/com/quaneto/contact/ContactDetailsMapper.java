/*
 * Turns an organization's phone, fax and email into a list of three labelled contact details, in
 * that order, using the context for the localized labels.
 */
package com.quaneto.contact;

import android.content.Context;

import com.quaneto.organization.Organization;

import java.util.List;

public class ContactDetailsMapper {

    private Context context;

    ContactDetailsMapper(Context context) {
        this.context = context;
    }

    /**
     * Null fields are not filtered out: each still yields an entry, with a null value.
     */
    public List<ContactDetail> toContactDetails(Organization organization) {

        return new ContactInfo(context,
                organization.getPhone(),
                organization.getFax(),
                organization.getEmail()).getDetails();
    }
}
