/*
 * Drives the status filter picker over a fixed list of OPEN and CLOSED. onSelectionChanged
 * rebuilds that list into selected, marks the entries found in initialSelection, turns them into
 * localized labels and shows them. Because selected is only set there, getItem works only after
 * that call.
 */
package com.quaneto.tender.filter.presenter;

import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.common.app.filter.view.FilterView;
import com.quaneto.tender.TenderStatus;

import java.util.ArrayList;
import java.util.List;

public class StatusFilterPresenter extends BaseFilterPresenter<TenderStatus> {
	private final List<TenderStatus> initialSelection;
	private final FilterView<TenderStatus> view;
	private List<TenderStatus> selected;

	public StatusFilterPresenter(FilterView<TenderStatus> view, List<TenderStatus> selected) {
		super(view);
		this.view = view;
		initialSelection = selected;
	}

	private List<TenderStatus> allStatuses() {
		List<TenderStatus> list = new ArrayList<>();
		list.add(TenderStatus.OPEN);
		list.add(TenderStatus.CLOSED);
		return list;
	}

	/**
	 * The mask follows the order of allStatuses, so initialSelection [CLOSED] gives [false, true].
	 * Statuses outside the list are ignored.
	 */
	private boolean[] selectionMask() {
		boolean[] mask = new boolean[selected.size()];
		for (int i = 0; i < selected.size(); i++) {
			TenderStatus status = selected.get(i);
			if (initialSelection.contains(status)) mask[i] = true;
		}
		return mask;
	}

	@Override
	public void onLoad() {

	}

	@Override
	public void onSelectionChanged() {

		selected = allStatuses();

		boolean[] mask = selectionMask();
		List<String> labels = statusLabels();

		view.showList(labels, mask);
		updateApplyState();
	}

	private List<String> statusLabels() {
		// A new converter is built for each call from the view's context.
		return new StatusLabelConverter(view.getContext()).toDataList(selected);
	}

	@Override
	protected TenderStatus getItem(int position) {
		return selected.get(position);
	}
}
