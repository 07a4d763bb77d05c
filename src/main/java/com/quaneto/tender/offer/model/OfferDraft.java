/*
 * Mutable form model for an offer: title, description, email and a phone contact, each null until
 * set. OfferDraftMapper fills it from an Offer, and OfferValidator checks it before saving.
 */
package com.quaneto.tender.offer.model;

import com.quaneto.model3.PhoneNumber;

public class OfferDraft {
	private String title;
	private String description;
	private String email;
	private PhoneNumber contact;

	public String getDescription() {
		return description;
	}

	public String getEmail() {
		return email;
	}

	public String getTitle() {
		return title;
	}

	public PhoneNumber getContact() {
		return contact;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContact(PhoneNumber contact) {
		this.contact = contact;
	}
}
