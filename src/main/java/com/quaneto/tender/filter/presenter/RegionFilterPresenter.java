/*
 * Drives a string-list filter picker whose choices are the tender type names from
 * TenderRepository. onSelectionChanged fetches the names and replaces any earlier request.
 * onItemsLoaded then shows them with a mask marking entries already in selected, and lets the base
 * class update the apply state. getItem indexes that loaded list, so it needs a completed load.
 */
package com.quaneto.tender.filter.presenter;

import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.common.app.filter.view.FilterView;
import com.quaneto.tender.TenderRepository;
import com.quaneto.usecase.ResultConsumer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RegionFilterPresenter extends BaseFilterPresenter<String> {
	private final TenderRepository repository;
	private final List<String> selected;
	private final FilterView<String> view;
	private List<String> items;
	private Disposable subscription;

	public RegionFilterPresenter(FilterView<String> view, List<String> selected) {
		super(view);
		this.view = view;
		repository = view.getComponent().getTenderRepository();
		this.selected = selected;
	}

	@Override
	public void onLoad() {
		if (subscription != null) subscription.dispose();
	}

	/**
	 * Marks position i when items[i] is in selected. For example, items [A, B, C] with selected
	 * [B] gives [false, true, false].
	 */
	private boolean[] selectionMask() {
		boolean[] mask = new boolean[items.size()];
		for (int i = 0; i < items.size(); i++) {
			String industryType = items.get(i);
			if (selected.contains(industryType)) mask[i] = true;
		}
		return mask;
	}

	@Override
	public void onSelectionChanged() {
		if (subscription != null) subscription.dispose();
		subscription =
				repository.getTenderTypeNames()
						.subscribe(new ResultConsumer<List<String>>() {
							@Override
							public void onNext(List<String> types) {
								onItemsLoaded(types);
							}
							// A failed load leaves the previous list on screen.
							@Override
							public void onError(Throwable throwable) {
							}
						});
	}

	private void onItemsLoaded(List<String> types) {
		items = types;

		boolean[] mask = selectionMask();
		view.showList(items, mask);
		updateApplyState();
	}

	@Override
	protected String getItem(int position) {
		return items.get(position);
	}
}
