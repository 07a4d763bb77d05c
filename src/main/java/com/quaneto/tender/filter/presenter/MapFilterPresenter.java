/*
 * Holds one working tender filter for the map filter screen and pushes it to TenderFilterView
 * after each change. The constructor keeps the object returned by filter.copy(), so the setters
 * here edit that object, and refreshView hands it back through returnFilter. loadLocation
 * subscribes to the device location. The first address fills the filter's location only when none
 * is set, and it is also kept in the location field so resetFilter can put it onto the default
 * filter. cancelLoad disposes that subscription.
 */
package com.quaneto.tender.filter.presenter;

import com.google.android.gms.maps.model.LatLngBounds;
import com.quaneto.common.app.tender.filter.view.TenderFilterView;
import com.quaneto.tender.TenderFilter;
import com.quaneto.tender.TenderStatus;
import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.location.LocationProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MapFilterPresenter {
	/**
	 * Last address from the location source. It is null until loadLocation has delivered one, and
	 * in that case resetFilter passes null to setLocation.
	 */
	private Address2 location;
	private TenderFilter filter;
	private Disposable filterSubscription;
	private final TenderFilterView view;
	private LocationProvider locationSource;

	public MapFilterPresenter(TenderFilterView view, TenderFilter filter) {
		this.view = view;
		this.filter = filter.copy();
		locationSource = view.getComponent().deviceInfo();
		new FilterPlaceholder();
	}

	/**
	 * Shows the filter the screen was opened with.
	 */
	public void loadFilter() {
		view.showFilter(filter);
	}

	public void refreshView() {
		view.returnFilter(filter);
	}

	public void resetFilter() {
		filter = TenderFilter.createDefault();
		filter.setLocation(location);
		view.showFilter(filter);
	}

	public void setKeywords(ArrayList<String> tenderType) {
		filter.setTenderTypes(tenderType);
		view.showFilter(filter);
	}

	public void refreshSelected() {
		view.openTenderTypePicker(new ArrayList<>(filter.getIndustryTypes()));
	}

	public void cancelLoad() {
		if (filterSubscription != null) filterSubscription.dispose();
	}

	public void showBounds() {
		LatLngBounds latLngBounds = filter.getLatLngBounds();
		view.openMapPicker(latLngBounds);
	}

	/**
	 * The filter is shown right away. The address arrives later and is not re-shown by this
	 * method, so it appears on the next showFilter call.
	 */
	public void loadLocation() {
		view.showFilter(filter);

		filterSubscription =
				locationSource.getLocation()
						.subscribe(new ResultConsumer<Address2>() {
							@Override
							public void onNext(Address2 address) {
								location = address;
								if (filter.getLocation() == null) filter.setLocation(address);
							}
							@Override
							public void onError(Throwable throwable) {
								// A failed lookup leaves the filter's location as it is.
							}
						});
	}

	public void showPrimaryItems() {
		view.openTenderStatusPicker(new ArrayList<>(filter.getTenderStatuses()));
	}

	public void showSecondaryItems() {
		view.openIndustryPicker(new ArrayList<>(filter.getTenderTypes()));
	}

	public void setSortOrder(TenderFilter.SortOrder sortBy) {
		filter.setSortBy(sortBy);
	}

	public void onDestroy() {

	}

	public void setStatuses(ArrayList<TenderStatus> statuses) {
		filter.setTenderStatuses(statuses);
		view.showFilter(filter);
	}

	public void setLocation(Address2 location) {
		filter.setLocation(location);
		// Choosing a location also switches sorting to NEAREST.
		filter.setSortBy(TenderFilter.SortOrder.NEAREST);
		view.showFilter(filter);
	}

	public void setCategories(ArrayList<String> types) {
		filter.setIndustryTypes(types);
		view.showFilter(filter);
	}
}
