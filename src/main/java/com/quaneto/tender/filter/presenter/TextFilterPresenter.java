/*
 * Drives a string-list filter picker whose choices are the names of categories from
 * OrganizationService. onSelectionChanged cancels any earlier request and maps each Category to
 * its name. It runs the query on the app's thread executor and delivers results on the
 * post-execution scheduler. onItemsLoaded then shows the names with a mask of those already in
 * selected and refreshes the apply state. onLoad only disposes a pending request.
 */
package com.quaneto.tender.filter.presenter;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.common.app.filter.view.FilterView;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.Category;
import com.quaneto.organization.OrganizationService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TextFilterPresenter extends BaseFilterPresenter<String> {
	private final List<String> selected;
	private final OrganizationService repository;
	private final FilterView<String> view;
	private final ThreadExecutor ioScheduler;
	private final PostExecutionThread mainScheduler;
	private List<String> items;
	private Disposable loadSubscription;

	public TextFilterPresenter(FilterView<String> view, List<String> selected) {
		super(view);
		this.view = view;
		AppComponent appComponent = view.getComponent();
		this.repository = appComponent.organizationService();
		ioScheduler = appComponent.threadExecutor();
		mainScheduler = appComponent.postExecutionThread();

		this.selected = selected;
	}

	/**
	 * Marks position i when items[i] appears in selected. For example, items [Retail, Food] with
	 * selected [Food] gives [false, true].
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
		// Disposing first keeps an older, slower response from replacing the list after a newer
		// request.
		if (loadSubscription != null) loadSubscription.dispose();
		loadSubscription = repository.listCategories()
				.map(categories -> {
					List<String> names = new ArrayList<>();
					for (Category item : categories) {
						names.add(item.name);
					}
					return names;
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.from(ioScheduler))
				.observeOn(mainScheduler.getScheduler())
				.subscribe(new ResultConsumer<List<String>>() {
					@Override
					public void onNext(List<String> types) {
						onItemsLoaded(types);
					}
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
	public void onLoad() {
		if (loadSubscription != null) loadSubscription.dispose();
	}

	@Override
	protected String getItem(int position) {
		// items is null until the first load completes, so getItem cannot be used before then.
		return items.get(position);
	}

}
