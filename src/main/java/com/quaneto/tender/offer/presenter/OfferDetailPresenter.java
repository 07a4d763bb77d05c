/*
 * Shows one offer and its tender, and handles cancel, edit and organization actions for it. It is
 * built either with an offer, taking the tender from that offer when none is passed, or with only
 * an offer id. start then shows the data, or fetches the offer first. Every request is held in one
 * CompositeDisposable that stop clears, and a failed fetch finishes the view.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.common.app.tender.offer.view.OfferActionView;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderRepository;
import com.quaneto.tender.TenderStatus;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.organization.Organization;

import io.reactivex.disposables.CompositeDisposable;

public class OfferDetailPresenter {
	private final CompositeDisposable disposables;
	private Tender tender;
	private String offerId;
	private final OfferActionView view;
	private TenderRepository offerRepository;
	private Offer offer;

	public OfferDetailPresenter(OfferActionView view, Offer offer, Tender tender) {
		this.disposables = new CompositeDisposable();
		this.view = view;
		this.offer = offer;
		// With a null tender the offer must be non-null, since its tender is used instead.
		if (tender == null) this.tender = offer.getTender();
		else this.tender = tender;
		initRepository();
	}
	public OfferDetailPresenter(OfferActionView view, String offerId) {
		this.disposables = new CompositeDisposable();
		this.view = view;
		this.offerId = offerId;
		initRepository();
	}

	public void updateOffer(Offer offer) {
		this.offer = offer;
		tender = offer.getTender();
		showOffer();
	}

	private void initRepository() {
		offerRepository = view.getComponent().getTenderRepository();
	}

	private void loadOffer() {
		disposables.add(offerRepository.getOffer(offerId)
			.subscribe(new ResultConsumer<Offer>() {
				@Override
				public void onNext(Offer offer) {
					updateOffer(offer);
				}
				@Override
				public void onError(Throwable throwable) {
					view.finish();
				}
			})
		);
	}

	/**
	 * Editing is allowed only for an open tender whose offer is OPEN or DETAILS_DISCOVERED. A
	 * closed tender gives false whatever the offer status.
	 */
	private void updateEditable() {
		boolean editable = false;
		TenderStatus tenderStatus = tender.getStatus();
		if (tenderStatus == TenderStatus.OPEN) {
			Offer.OfferStatus offerStatus = offer.getStatus();
			editable = offerStatus == Offer.OfferStatus.OPEN || offerStatus == Offer.OfferStatus.DETAILS_DISCOVERED;
		}
		view.setLoading(editable);
	}

	private void showOffer() {
		view.openTenderOffer(tender, offer);
		view.showOffer(offer);
		updateEditable();
	}

	/**
	 * On success the view finishes. On failure the error is logged and shown.
	 */
	public void cancelOffer() {
		disposables.add(offerRepository.cancelOffer(offer.getId())
			.subscribe(view::finish, e -> { e.printStackTrace(); view.showError(e); })
		);
	}

	public void openOrganization() {
		Organization organization = offer.getOrganization();
		view.openUrl(organization.getId());
	}

	public void start() {
		if (tender == null || offer == null) loadOffer();
		else showOffer();
	}

	public void stop() {
		// clear disposes the requests but keeps the container usable, so start can run again.
		disposables.clear();
	}

	public void openAttachments() {
		view.showOfferDetails(offer);
	}

	public void editOffer() {
		view.openOfferEditor(tender, offer);
		GoogleAnalyticsTracker.getInstance().sendEvent("Tenders",  "Tenders", "TenderEditOffer");
	}

	/**
	 * Unlike updateOffer, this keeps the current tender and does not recompute the editable state.
	 */
	public void onOfferUpdated(Offer offer) {
		this.offer = offer;
		view.openTenderOffer(tender, this.offer);
		view.showOffer(this.offer);
	}

}
