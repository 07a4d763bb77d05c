/*
 * Serializable, ordered list of contact details. The four-argument constructor fills it with
 * telephone, fax and email entries labelled from string resources; the empty constructor starts
 * with no entries for callers to fill by chaining addDetail.
 */
package com.quaneto.contact;

import android.content.Context;

import com.sarcs.members.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactInfo implements Serializable {

    private List<ContactDetail> details = new ArrayList<>();

    public ContactInfo(Context context, String tel, String fax, String email) {
        addDetail(new ContactDetail(context.getString(R.string.tel), tel, ContactDetail.ContactType.PHONE));
        addDetail(new ContactDetail(context.getString(R.string.fax), fax, ContactDetail.ContactType.FAX));
        addDetail(new ContactDetail(context.getString(R.string.email), email, ContactDetail.ContactType.EMAIL));
    }

    public ContactInfo() {

    }

    /**
     * Returns this so calls can be chained; duplicates and null details are accepted as they are.
     */
    public ContactInfo addDetail(ContactDetail detail) {
        details.add(detail);
        return this;
    }

    /**
     * Returns the internal list itself, so changes made to it alter this object.
     */
    public List<ContactDetail> getDetails() {
        return details;
    }
}
