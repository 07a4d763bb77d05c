/*
 * Turns search, paging and filter settings into calls on an injected SearchRequest and hands the
 * parsed results to a FindJobView. The setters and applyFilters configure the request. load
 * disposes the previous subscription and starts a new one. FindJobObserver parses the JSON
 * response into FeedItem2 objects, clears the view when needed and calls showJobs. setView must be
 * called before load, because load and the observer use the view without a null check.
 */
package com.quaneto.ui.fragment.e2;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.search.SearchRequest;
import com.quaneto.utils.IdCacheManager;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.PositionFilter;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindJobPresenter {

	SearchRequest repository;
	private FindJobView view;
	/**
	 * Starts as an already-disposed Disposable, so the first dispose() is a harmless no-op.
	 */
	private Disposable subscription = Disposables.disposed();

	public void setView(FindJobView findJobView) {
		view = findJobView;
	}

	public void load(boolean resume) {
		view.showLoading(true);
		// Cancels the earlier request first, so only the latest load feeds the view.
		dispose();
		subscription = repository.execute(new FindJobObserver(resume));
	}

	public void dispose() {
		if (subscription != null) {
			subscription.dispose();
		}
	}

	public void setSearchParams(String query, int pageOffset, int pageSize) {
		repository.setQuery(query);
		repository.setPage(pageOffset);
		repository.setPageSize(pageSize);
	}

	public void applyFilters(Context context) {
		PositionFilter filter = IdCacheManager.getInstance().getStore();
		repository.setPage(0);
		repository.setTags(filter.getTags());
		repository.setCategories(filter.getPositionTypeNames(context, true));

		// With NEAREST, the first two entries of the category coordinates become the search
		// location. Any other order, including none, sets date order: true only for NEWEST, false
		// for the rest.
		if (filter.getSortOrder() != null && filter.getSortOrder() == PositionFilter.SortOrder.NEAREST) {
			// NEAREST sort order: search around the filter's coordinates
			double[] location = filter.getCategory().getCoordinates();
			repository.setLocation(location[0], location[1]);
		} else {
			// otherwise we have to sort by date:
			// true for NEWEST, false otherwise
			repository.setPublishDateOrder(filter.getSortOrder() == PositionFilter.SortOrder.NEWEST);
		}

		repository.setFeatured(filter.isEnabled());
	}

	class FindJobObserver extends ResultConsumer<String> {
		private boolean clearExisting = false;

		FindJobObserver(boolean clear){
			this.clearExisting = clear;
		}

		@Override public void onNext(String jsonResponse) {
			try {
				List<FeedItem2> feedItems;
				JsonObject result = JsonUtils.gson.fromJson(jsonResponse,JsonObject.class);
				// The same "data" array is read twice, as typed items and as raw JSON, so index i
				// in both refers to the same item.
				feedItems = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(result.get("data").toString(), FeedItem2[].class)));
				JsonArray metaDataArray = result.getAsJsonArray("data");

				// Keep each item's raw JSON as its metadata
				for (int i=0;i<feedItems.size();i++) {
					feedItems.get(i).setMetadata(metaDataArray.get(i).toString());
				}
				view.showLoading(false);

				// Results replace the list instead of being appended when a search text is set or
				// the load was a refresh.
				if (repository.getQuery() != null && !repository.getQuery().isEmpty()) {
					view.clear();
				}
				if (clearExisting) {
					view.clear();
				}
				view.showJobs(feedItems);
			}catch (Exception e){
				e.printStackTrace();
				onError(e);
			}
		}

		@Override public void onError(Throwable throwable) {
			view.showLoading(false);
			view.onError(throwable);
		}
	}
}
