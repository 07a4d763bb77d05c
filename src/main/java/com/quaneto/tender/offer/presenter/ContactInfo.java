/*
 * Pairs a phone number with a name. OfferEditPresenter reads both to prefill a new offer draft.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.model3.PhoneNumber;

public class ContactInfo {

	private PhoneNumber contact;
	private final String name;

	public ContactInfo(PhoneNumber contact, String name) {
		this.contact = contact;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PhoneNumber getContact() {
		return contact;
	}
}
