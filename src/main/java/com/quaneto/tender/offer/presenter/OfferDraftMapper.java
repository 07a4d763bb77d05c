/*
 * Converts between an Offer and the offer form draft. It copies name to title, description to
 * description, email to email, and formatted phone to contact.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.tender.Offer;
import com.quaneto.usecase.Mapper;

public class OfferDraftMapper extends Mapper<Offer, OfferDraft> {
	@Override
	public OfferDraft toData(Offer to) {
		OfferDraft draft = new OfferDraft();
		draft.setTitle(to.getName());
		draft.setDescription(to.getDescription());
		draft.setEmail(to.getEmail());
		draft.setContact(to.getPhoneFormatted());
		return draft;
	}

	/**
	 * The rebuilt Offer carries only these four fields. The save actions add the id, organization,
	 * links and attachments.
	 */
	@Override
	public Offer toDomain(OfferDraft db) {
		Offer offer = new Offer();
		offer.setName(db.getTitle());
		offer.setDescription(db.getDescription());
		offer.setEmail(db.getEmail());
		offer.setPhoneFormatted(db.getContact());
		return offer;
	}
}
