/*
 * Checks an offer draft and lists the fields that block saving, in the order title, description,
 * email, phone. An empty list means the draft is complete.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class OfferValidator {
	enum MissingField {
		TITLE, DESCRIPTION, EMAIL, PHONE
	}
	static List<MissingField> findMissingFields(OfferDraft offer) {
		List<MissingField> errors = new ArrayList<>();
		if (!hasTitle(offer.getTitle())) errors.add(MissingField.TITLE);
		if (!hasText(offer.getDescription())) errors.add(MissingField.DESCRIPTION);
		if (!isValidEmail(offer.getEmail())) errors.add(MissingField.EMAIL);
		if (!hasValidContact(offer.getContact())) errors.add(MissingField.PHONE);
		return errors;
	}

	private static boolean isValidEmail(String email) {
		// Requires non-empty text that also passes the email format check.
		return !StringUtils.isEmpty2(email) && StringUtils.isValidEmail(email);
	}
	private static boolean hasTitle(String title) {
		return !StringUtils.isEmpty2(title);
	}
	private static boolean hasText(String text) {
		return !StringUtils.isEmpty2(text);
	}
	private static boolean hasValidContact(PhoneNumber contact) {
		// A missing phone counts as invalid. Otherwise the number is built in E.164 form from its
		// parts and checked against its region code.
		if(contact == null) return false;
		String number = PhoneFormatter.formatE164(contact.getCountryCode(), contact.getRegionCode(), contact.getNationalNumber());
		return PhoneFormatter.isValidNumber(true, contact.getRegionCode(), number);
	}
}
