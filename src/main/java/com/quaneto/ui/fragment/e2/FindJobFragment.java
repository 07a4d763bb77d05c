/*
 * Shows a paged, searchable list of job feed items and keeps it in step with a position filter
 * held in the IdCacheManager singleton. The fragment is the FindJobView for an injected
 * FindJobPresenter. It pushes search text, paging and filter settings into the presenter and calls
 * load. The presenter answers through clear, showJobs, showLoading and onError. The filter is read
 * or created in onCreateView, replaced when the filter screen returns (request 10), reset by the
 * clear link, and reapplied when job details returns (request 11). Injection runs in onAttach and
 * the view is bound in onCreate, both before the first load in onCreateView. The pending load is
 * disposed in onStop.
 */
package com.quaneto.ui.fragment.e2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.graph.feature.jobdetails.DaggerJobDetailsComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.adapter.FindJobAdapter;
import com.quaneto.ui.activity.findjobui.FindJobFilterActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IdCacheManager;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PositionFilter;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.List;

public class FindJobFragment extends SearchableListFragment implements FindJobView, FindJobAdapter.JobClickListener {

	/**
	 * Package-private so that FindJobFragmentInjector.injectPresenter can assign it directly.
	 */
	FindJobPresenter presenter;
	private SwipeRefreshLayout refreshLayout;
	private ViewGroup filterTitleLayout;
	/**
	 * Copy of the filter also stored in IdCacheManager. The request-11 branch of onActivityResult
	 * reloads only when this is non-null.
	 */
	private PositionFilter jobFilter;
	private TextView employmentText, industryText,clearText;
	private FindJobAdapter adapter;
	private EmptyRecyclerView jobList;
	private EmptyPageView emptyView;
	private ViewGroup emptyPageParent;
	private NoInternetView noInternetView;

	/**
	 * A change in search text drops the shown items and asks for offset 0 through the same path
	 * that scrolling uses.
	 */
	@Override protected void onSearchChanged() {
		clear();
		scrollListener.onLoadMore(0);
	}

	/**
	 * Builds a new empty-state view on every call. The additional hint text appears only while the
	 * filter has pending selections; otherwise the title-only variant is built with
	 * setVisible(false). The early return covers calls made before onCreateView has found the
	 * parent.
	 */
	public void updateEmptyView() {
		if (emptyPageParent == null) return;
		if (!IdCacheManager.getInstance().hasPending()) {
			EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyPageParent);
			builder.setImage(R.drawable.ic_jobs_empty_screen_icon);
			builder.setTitleRes(R.string.position_empty_additional_major_txt);
			builder.setVisible(false);
			emptyView = builder.build();
		}else {
			EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyPageParent);
			builder.setImage(R.drawable.ic_jobs_empty_screen_icon);
			builder.setTitleRes(R.string.position_empty_additional_major_txt);
			builder.setAdditionalText(R.string.position_empty_additional_txt);
			emptyView = builder.build();
		}
		jobList.setEmptyView(emptyView.getContainer());
	}

	/**
	 * Hides the header when nothing is pending. Otherwise each label shows its selection count:
	 * with 2 position types and 3 tags, the labels read "<type label> (2)" and "<industry label>
	 * (3)".
	 */
	public void updateFilterHeader() {
		if (!IdCacheManager.getInstance().hasPending()){
			filterTitleLayout.setVisibility(View.GONE);
			updateEmptyView();
		} else {
			filterTitleLayout.setVisibility(View.VISIBLE);
			String typeTitle = getString(R.string.job_filter_type) + " ("+IdCacheManager.getInstance().getStore().getPositionTypeNames(null, false).size()+")";
			employmentText.setText(typeTitle);
			String industryTitle = getString(R.string.filter_industry_type) + " ("+IdCacheManager.getInstance().getStore().getTags().size()+")";
			industryText.setText(industryTitle);
			updateEmptyView();
		}
	}

	@Override public ScreenType getScreenType() {
		return ScreenType.FIND_JOB;
	}

	@Override public void clear() {
		if (adapter != null)
			adapter.clearJobs();
	}

	/**
	 * Items arrive as Object through FindJobView and are cast to the FeedItem2 list the presenter
	 * builds. They are appended, so any clearing for a fresh result has already happened in the
	 * presenter.
	 */
	@Override public void showJobs(Object items) {
		refreshLayout.setRefreshing(false);
		updateFilterHeader();
		adapter.addJobs((List<FeedItem2>) items);

		noInternetView.reset();
	}

	@Override public void showLoading(boolean loading) {
		setLoading(loading);
	}

	/**
	 * Only RESULT_OK results are handled, so a cancelled filter or details screen leaves the list
	 * as it is.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Returned from the filter screen
				case 10:
					// The result is stored in IdCacheManager even when the extra is null, but the
					// list is reloaded only for a non-null filter.
					jobFilter = (PositionFilter) data.getSerializableExtra("find_job_filtered");
					IdCacheManager.getInstance().setStore(jobFilter);
					if(jobFilter != null) {
						// setStore must come before applyFilters, because applyFilters reads the
						// filter from IdCacheManager rather than from jobFilter.
						clear();
						presenter.applyFilters(getContext());
						updateFilterHeader();
						presenter.load(false);
					}
					break;

				// Returned from job details: reload with the current filter
				case 11:
					// Reloads with the current filter from page 0, replacing the list after the
					// details screen closes.
					if(jobFilter != null) {
						clear();
						presenter.applyFilters(getContext());
						updateFilterHeader();
						presenter.load(false);
					}
					break;
			}
		}
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		DaggerJobDetailsComponent.builder().setApplicationComponent(getComponent()).build().injectFragment(this);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter.setView(this);
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_find_job, container, false);
		jobList = (EmptyRecyclerView) rootView.findViewById(R.id.rv_find_job);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setOnRefreshListener(new FindJobRefreshListener());
		filterTitleLayout = (ViewGroup) rootView.findViewById(R.id.rl_find_job_filter_title);
		employmentText = (TextView) rootView.findViewById(R.id.tv_job_employment);
		industryText = (TextView) rootView.findViewById(R.id.tv_job_industry);
		clearText = (TextView) rootView.findViewById(R.id.tv_job_clear);
		clearText.setOnClickListener(new FindJobClearListener());
		adapter = new FindJobAdapter();
		adapter.setOnJobClickListener(this);
		jobList.setAdapter(adapter);
		jobList.setIScrollStatusListener(scrollListener);
		jobList.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

		// Reuses a filter that outlives this fragment in IdCacheManager. applyFilters runs only in
		// this branch, so a new empty filter leaves the repository's filter settings as they were.
		if (IdCacheManager.getInstance().getStore() != null) {
			jobFilter = IdCacheManager.getInstance().getStore();
			presenter.applyFilters(getContext());
		}else{
			// No stored filter yet: start with an empty one
			jobFilter = new PositionFilter();
			IdCacheManager.getInstance().setStore(jobFilter);
		}
		emptyPageParent = (ViewGroup) rootView.findViewById(R.id.empty_page_parent);
		updateEmptyView();
		// The first load uses whatever query and page settings the repository already holds.
		presenter.load(false);
		return rootView;
	}

	/**
	 * Stops the pull-to-refresh spinner and lets NoInternetView decide how to present the failure.
	 */
	@Override public void onError(Throwable throwable) {
		refreshLayout.setRefreshing(false);
		noInternetView.handleError(throwable);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_filter) {
			// Request code 10 must match the filter branch in onActivityResult. The item still
			// falls through to super, whose result is returned.
			startActivityForResult(new Intent(getContext(), FindJobFilterActivity.class), 10);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The header stays hidden until onResume or showJobs calls updateFilterHeader again.
	 */
	@Override public void onPause() {
		super.onPause();
		filterTitleLayout.setVisibility(View.GONE);
	}

	@Override public void onResume() {
		super.onResume();
		updateFilterHeader();
	}

	@Override public void onStop() {
		super.onStop();
		// Disposing the subscription cancels any running load, so no results reach this fragment
		// while it is stopped.
		presenter.dispose();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.applyStyle((ViewGroup) view);
		noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
		// Each subscriber receives one EmptyState that wraps the adapter, and the stream never
		// completes.
		Observable loadedObservable = Observable.create(emitter -> emitter.onNext(new EmptyState(adapter)));
		noInternetView.setLoadedDataItemObservable(loadedObservable);
	}

	@Override public void onJobClick(FeedItem2 job) {
		// Request code 11 makes onActivityResult reload the list when details returns.
		startActivityForResult(IntentFactory.jobDetailsIntent(getActivity(), job), 11);
		GoogleAnalyticsTracker.getInstance().sendEvent("Find A Job", "Find A Job", "ViewJob");
	}

	/**
	 * Empties the list, replaces the stored filter with a new empty PositionFilter, reapplies it
	 * (page 0, no tags) and loads. The header is refreshed later by showJobs.
	 */
	class FindJobClearListener implements View.OnClickListener{
		@Override public void onClick(View v) {
			if(v.getId() == R.id.tv_job_clear){
				clear();
				IdCacheManager.getInstance().setStore(null);
				jobFilter = new PositionFilter();
				IdCacheManager.getInstance().setStore(jobFilter);
				presenter.applyFilters(getContext());
				presenter.load(false);
			}
		}
	}
	class FindJobRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override public void onRefresh() {
			if (presenter != null) {
				// A refresh always restarts at offset 0 with a page size of 25. load(true) makes
				// the observer clear the old items before the new ones are added.
				presenter.setSearchParams(getSearchQuery(), 0, 25);
				presenter.load(true);
			}
		}
	}

	@Override protected int getSearchMenuResId() {
		return R.menu.menu_find_job;
	}

	/**
	 * Endless scrolling turns the adapter offset into page settings with the base class helpers
	 * and keeps the current search text. onPageChanged is ignored.
	 */
	EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
		@Override public void onPageChanged(int page) {}
		@Override public void onLoadMore(int offset) {
			presenter.setSearchParams(getSearchQuery(), getPageOffset(offset), getPageSize());
			presenter.load(false);
		}
	};
}
