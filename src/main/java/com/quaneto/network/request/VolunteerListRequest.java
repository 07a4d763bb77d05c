/*
 * Loads one page of a user's volunteers, converts them to feed items and stores them in the local
 * caches before handing them on. buildUseCaseSingle builds a path of the form
 * users/{id}/volunteers with skip, take and name query parameters and fetches it through
 * ApprovalApi.fetchById. The "data" array of the response is mapped to FeedItem2 objects, which
 * are tagged as volunteers, written to MediaCache and then recorded in FeedItemCache under listKey
 * at positions offset by skip. setUserId is required, setContext and setListKey supply what the
 * caching steps use, and setPaging chooses the page.
 */
package com.quaneto.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VolunteerListRequest extends SingleUseCase<List<FeedItem2>> {

    ApprovalApi api;

    private String userId;

    /**
     * Path parts placed around the user id; for example id "42" gives "users/42/volunteers" before
     * the query string is appended.
     */
    private String urlPrefix = "users/";
    private String urlSuffix = "/volunteers";
    private String filter;

    private Context context;
    private String listKey;

    /**
     * The first 25 items are requested until setPaging changes these values.
     */
    private int skip = 0;
    private int take = 25;

    public VolunteerListRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<FeedItem2>> buildUseCaseSingle() {
        // Only userId is checked here; context and listKey are used later inside the map step
        // without a check.
        if (userId == null) {
            throw new IllegalArgumentException("Id must be set");
        }

        QueryBuilder query = new QueryBuilder();
        query.appendParam("skip", skip);
        query.appendParam("take", take);
        query.appendParam("name", filter);
        String path = urlPrefix + userId + urlSuffix + query.build();

        return api.fetchById(path).map(new Function<String, List<FeedItem2>>() {
            @Override
            public List<FeedItem2> apply(String volunteersJson) throws Exception {
                List<FeedItem2> volunteers = new ArrayList<>();
                // Any parse or cache failure is printed and passed on as an error of the Single.
                try {
                    JsonObject rootObject = JsonUtils.gson.fromJson(volunteersJson, JsonObject.class);
                    // If the response has no "data" member this is null and the next line throws,
                    // and the catch below rethrows that exception.
                    JsonArray volunteerArray = rootObject.getAsJsonArray("data");
                    volunteers = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(volunteerArray.toString(), FeedItem2[].class)));

                    // The index walks the parsed list and the raw array together; they line up
                    // because the list was parsed from this same array.
                    int itemCount = volunteerArray.size();
                    for (int i = 0; i < itemCount; i++) {
                        FeedItem2 volunteer = volunteers.get(i);
                        volunteer.setType(FeedType.TYPE_VOLUNTEER);
                        // An item with an empty description but a non-empty text takes its text as
                        // the description.
                        if (TextUtils.isEmpty(volunteer.getDescription()) && !TextUtils.isEmpty(volunteer.getText())) {
                            volunteer.setDescription(volunteer.getText());
                        }
                        // The element's full raw JSON is stored as metadata alongside the parsed
                        // fields.
                        volunteer.setMetadata(volunteerArray.get(i).toString());
                    }

                    // The media cache insert runs before the list positions are written.
                    MediaCache.getInstance(context).insertAll(context, volunteers);

                    // Remember each item's position in the list, offset by the page start
                    List<FeedItem> feedItems = new ArrayList<>(volunteers.size());
                    for (int i = 0; i < volunteers.size(); i++) {
                        FeedItem2 item = volunteers.get(i);
                        // With skip 25, the third item (i = 2) is stored at position 27.
                        feedItems.add(new FeedItem(listKey, item.id, skip + i));
                    }

                    // skip is passed along as well, so the cache receives the page's start
                    // position with the new items.
                    FeedItemCache.getInstance(context).replaceFeedItems(context, listKey, feedItems, skip);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                }

                return volunteers;
            }
        });
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * All three query values are set together; a null filter is handed to QueryBuilder as it is.
     */
    public void setPaging(int skip, int take, String filter) {
        this.filter = filter;
        this.skip = skip;
        this.take = take;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }
}
