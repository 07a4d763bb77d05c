/*
 * Maps tender statuses to localized string resources and back, using the Context given at
 * construction.
 */
package com.quaneto.tender.filter.presenter;

import android.content.Context;

import com.quaneto.tender.TenderStatus;
import com.quaneto.usecase.Mapper;
import com.sarcs.members.R;

public class StatusLabelConverter extends Mapper<TenderStatus, String> {

	private final Context context;

	public StatusLabelConverter(Context context) {
		this.context = context;
	}
	@Override
	public String toData(TenderStatus to) {
		// Starting from the open label means OPEN, and any status not listed in the switch, shows
		// as open. A null status throws at the switch.
		int resId = R.string.tender_status_open;
		switch (to) {
			case OPEN:
				break;
			case CLOSED_FOR_OFFERS:
				resId = R.string.tender_status_closed_for_offers;
				break;
			case CLOSED:
				resId = R.string.tender_status_closed;
				break;
		}
		return context.getString(resId);
	}

	/**
	 * Matches exact localized text in the order open, closed for offers, closed. Unmatched text
	 * falls back to OPEN, and null text throws.
	 */
	@Override
	public TenderStatus toDomain(String db) {
		String openStatus = context.getString(R.string.tender_status_open);
		String offersClosedStatus = context.getString(R.string.tender_status_closed_for_offers);
		String closedStatus = context.getString(R.string.tender_status_closed);
		if (db.equals(openStatus)) return TenderStatus.OPEN;
		if (db.equals(offersClosedStatus)) return TenderStatus.CLOSED_FOR_OFFERS;
		if (db.equals(closedStatus)) return TenderStatus.CLOSED;
		return TenderStatus.OPEN;
	}

	public java.util.List<String> convert(java.util.List<TenderStatus> statuses) {
		return toDataList(statuses);
	}
}
