/*
 * Runs an event search: the CourseFilter is turned into a query under the path "search", fetched
 * as text through the StringProvider, and the response's "data" array is parsed into FeedItem2
 * objects. Each item keeps its own raw JSON element as metadata and falls back to its text when it
 * has no description. The items are then stored in MediaCache, and their ids are stored in
 * FeedItemCache as numbered records under the group id. Filter, context and group id must be set,
 * and the service injected, before the single is built, because buildUseCaseSingle reads them all.
 */
package com.quaneto.q.e.search;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.model4.CourseFilter;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.strings.StringProvider;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Instrumented
public class EventSearchTask extends SingleUseCase<List<FeedItem2>> {

	/**
	 * Path plus query string that fetchString receives; it is rebuilt from the filter each time
	 * the single is built.
	 */
	private String query;
	private Context context;
	private CourseFilter filter;
	private String groupId;
	/**
	 * Position of this page's first item: the filter's skip, or 0 when skip is null.
	 */
	private int offset;
	StringProvider service;

	public EventSearchTask(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	/**
	 * Reads every criterion from the filter, so a null filter fails here. Empty lists are turned
	 * into null, so the builder gets the same value for an empty list as for a missing one. Time
	 * and price ranges each become a from and a to parameter, both null when the range is null.
	 */
	private void schedulerTransformer(){
		offset = filter.getSkip() == null ? 0 : filter.getSkip();
		QueryBuilder builder = new QueryBuilder();
		builder.appendParam("take", filter.getTake());
		builder.appendParam("skip", filter.getSkip());
		builder.appendParam("radius", filter.getRadius());
		builder.appendParam("lat", filter.getLat());
		builder.appendParam("lon", filter.getLon());
		builder.appendParam("featured", filter.getFeatured());
		builder.appendParams("categories", ArrayUtils2.isEmpty(filter.getCategories()) ? null : filter.getCategories());
		builder.appendParams("type", ArrayUtils2.isEmpty(filter.getType()) ? null : filter.getType());
		builder.appendParam("name", filter.getName());
		builder.appendParams("users", ArrayUtils2.isEmpty(filter.getUsers()) ? null : filter.getUsers());
		builder.appendParams("communities", ArrayUtils2.isEmpty(filter.getCommunities()) ? null : filter.getCommunities());
		builder.appendParam("time_from", filter.getTime() == null ? null : filter.getTime().from);
		builder.appendParam("time_to", filter.getTime() == null ? null : filter.getTime().to);
		builder.appendParam("price_from", filter.getPrice() == null ? null : filter.getPrice().from);
		builder.appendParam("price_to", filter.getPrice() == null ? null : filter.getPrice().to);
		builder.appendParams("trainingCategory", ArrayUtils2.isEmpty(filter.getTrainingCategories()) ? null : filter.getTrainingCategories());
		builder.appendParams("trainingType", ArrayUtils2.isEmpty(filter.getTrainingTypes()) ? null : filter.getTrainingTypes());
		builder.appendParam("organizations", filter.getOrganizationID());
		builder.appendParam("sortBy", filter.getSortBy());
		builder.appendParam("sortDir", filter.getSortDir());
		
		query = builder.build();
		query = "search" +query;
		
	}
	
	@Override
	protected Single<List<FeedItem2>> buildUseCaseSingle() {
		// Runs first so that query and offset match the filter as it is when the single is built.
		schedulerTransformer();
		
		return service.fetchString(query)
				.map(json -> {
					List<FeedItem2> feedItems = null;
					// Any exception is logged. One before the items are read fails the single; a
					// later one (metadata or caching) still returns the items, which may then lack
					// metadata or not be cached.
					try {

						Gson gson = JsonUtils.gson;

						JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

						// The same "data" array is read twice, once as a JsonArray and once as
						// text for Gson, so item i and metadata element i are the same entry.
						JsonArray metadata = jsonObject.getAsJsonArray("data");
						String data = jsonObject.get("data").toString();

						gson = JsonUtils.gson;

						FeedItem2[] arr = gson.fromJson(data, FeedItem2[].class);
						List<FeedItem2> asList = Arrays.asList(arr);
						feedItems = new ArrayList<>(asList);

						int size = feedItems.size();
						for (int i = 0; i < size; i++) {
							FeedItem2 item = feedItems.get(i);

							// An item with an empty description but non-empty text uses its text
							// as the description.
							if(TextUtils.isEmpty(item.getDescription()) && !TextUtils.isEmpty(item.getText())){
								item.setDescription(item.getText());
							}

							item.setMetadata(metadata.get(i).toString());
						}
						MediaCache.getInstance(context).insertAll(context, feedItems);

						// saving to DB
						int size1 = feedItems.size();
						List<FeedItem> saveItems = new ArrayList<FeedItem>(size1);
						for (int i = 0; i < feedItems.size(); i++) {
							// Positions continue from offset. With skip 40 and three items, the
							// records get 40, 41 and 42.
							FeedItem feedItem = new FeedItem(groupId, feedItems.get(i).id, offset+i);
							saveItems.add(feedItem);
						}
						// Passes the group id, the new records and the page offset to the feed
						// cache.
						FeedItemCache.getInstance(context).replaceFeedItems(context, groupId, saveItems, offset);

					} catch (Exception e) {
						e.printStackTrace();
						if (feedItems == null) throw e;
					}

					return feedItems;
				});
				
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setFilter(CourseFilter filter) {
		this.filter = filter;
	}

}
