/*
 * Shows a searchable, paged list of offers. start subscribes to the parent's query stream and
 * loads the first page, and each query change or refresh empties the list and loads again. Pages
 * of 25 are requested starting from the current count and appended. hasMore stays true until the
 * loaded count equals the reported total. stop clears both the query subscription and any page
 * request.
 */
package com.quaneto.tender.offer.presenter;

import com.quaneto.app.BaseApplication;
import com.quaneto.common.app.tender.offer.view.OfferListView;
import com.quaneto.common.app.tender.view.TenderEventSource;
import com.quaneto.tender.Offer;
import com.quaneto.tender.TenderRepository;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.PagedList;
import com.quaneto.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OfferListPresenter {
	private final CompositeDisposable disposables;
	private List<Offer> offers;
	private final TenderRepository offerRepository;
	private final OfferListView view;
	private String query;
	private Disposable loadSubscription;
	private boolean hasMore;

	public OfferListPresenter(BaseApplication application, OfferListView view) {
		this.disposables = new CompositeDisposable();
		this.offers = new ArrayList<>();
		this.view = view;
		this.offerRepository = application.getAppComponent().getTenderRepository();
	}

	private void updateEmptyState() {
		// Chosen before results arrive: an empty query gives the empty-offers state, and any other
		// query gives the not-found state.
		if (StringUtils.isEmpty2(query)) view.showEmptyOffers();
		else view.showNoTendersFound();
	}

	private void loadNextPage() {
		// Disposing the pending page keeps a late response from an older query from being
		// appended.
		if (loadSubscription != null) loadSubscription.dispose();

		loadSubscription =
			offerRepository
				.findOffers(query, offers.size(), 25)
				.subscribe(new ResultConsumer<PagedList<Offer>>() {
					@Override
					public void onNext(PagedList<Offer> page) {
						onPageLoaded(page);
					}
					@Override
					public void onError(Throwable throwable) {
						// A failed page keeps the current list and hasMore as they are.
						throwable.printStackTrace();
						view.hideLoading();
					}
				});
	}

	private void subscribeToRefresh() {
		TenderEventSource parentCallbacks = view.getParentCallbacks();
		disposables.add(parentCallbacks.getQueryObservable().subscribe(this::search));
	}

	public void start() {
		subscribeToRefresh();
		reloadOffers();
	}

	public void stop() {
		disposables.clear();
		if (loadSubscription != null) loadSubscription.dispose();
	}

	public void refresh() {
		reloadOffers();
	}

	private void reloadOffers() {
		updateEmptyState();
		hasMore = true;
		offers = new ArrayList<>();
		loadNextPage();
	}

	public void loadMore() {
		if (hasMore) {
			view.showLoading();
			loadNextPage();
		}
	}

	public void search(String query) {
		this.query = query;
		reloadOffers();
	}

	private void onPageLoaded(PagedList<Offer> page) {
		List<Offer> items = new ArrayList<>(offers);
		items.addAll(page.getItems());
		offers = items;
		view.showOffers(items);
		view.hideLoading();
		// With a total of 60, pages end at 25, 50 and 60, and only the last one turns pagination
		// off.
		boolean finished = offers.size() == page.getTotal();
		hasMore = !finished;
		view.setPaginationEnabled(!finished);
	}

	public void onOfferClicked(Offer offer) {
		view.openOffer(offer);
	}
}
