/*
 * Fetches one page of members for a community or event id from TextLookupApi.fetchResource, reads
 * the member array under the response's data key, and stores those members in UserCache. Setters
 * chain and have to set id, path prefix, paging, name and context before building. setSkip(0)
 * starts a new listing, so the next response replaces the cache instead of adding to it. The
 * response JSON itself is passed on unchanged.
 */
package com.quaneto.api.request2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.Member;
import com.quaneto.cache.UserCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;

@Instrumented
public class CommunityInvitationsRequest extends SingleUseCase<String> {
    /**
     * These are ready-made values for setPathPrefix; each ends in a slash so the id can follow
     * directly.
     */
    public static String COMMUNITY_PATH = "community/";
    public static String EVENTS_PATH = "events/";

    TextLookupApi service;

    private int take;
    private int skip;
    private String name;
    private String id;
    private String pathSuffix = "/members/invitation";
    /**
     * Has no default, so setPathPrefix has to be called; a null prefix would be concatenated as
     * the text null.
     */
    private String pathPrefix;
    private Context context;

    /**
     * Stays true until a response has been cached, and only setSkip(0) sets it back.
     */
    private boolean firstPage = true;

    public CommunityInvitationsRequest(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

    }

    @Override
    protected Single<String> buildUseCaseSingle() {

        if (id == null || id.isEmpty())
            throw new IllegalArgumentException("Id's entity must be set");

        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.appendParam("skip", skip);
        queryBuilder.appendParam("take", take);
        queryBuilder.appendParam("excludeSubscribed", 0);
        queryBuilder.appendParam("name", name);
        // With prefix COMMUNITY_PATH and id 42, the path is community/42/members/invitation,
        // followed by the QueryBuilder string holding skip, take, excludeSubscribed 0 and name.
        String url = pathPrefix +
                id +
                pathSuffix +
                queryBuilder.build();

        return service.fetchResource(url).map(json -> {
            // Gson calls go through New Relic's instrumentation
            Gson gson = JsonUtils.gson;
            JsonObject jsonObject = !(gson instanceof Gson) ? gson.fromJson(json, JsonObject.class)
                    : GsonInstrumentation.fromJson(gson, json, JsonObject.class);
            Gson arrayGson = JsonUtils.gson;
            // A response without a data element throws here, and the Single ends in an error.
            String response = jsonObject.get("data").toString();
            Member[] array = !(arrayGson instanceof Gson) ? arrayGson.fromJson(response, Member[].class)
                    : GsonInstrumentation.fromJson(arrayGson, response, Member[].class);
            ArrayList<Member> list = new ArrayList<>(Arrays.asList(array));
            // Only the first response after starting at the first page empties the user cache.
            // Later pages add to it.
            if (firstPage) {
                firstPage = false;
                UserCache.getInstance(context).clear(context);
            }
            UserCache.getInstance(context).insertAll(context, list);

            return json;
        });
    }

    public CommunityInvitationsRequest setTake(int take) {
        this.take = take;
        return this;
    }

    public CommunityInvitationsRequest setId(String id) {
        this.id = id;
        return this;
    }

    public CommunityInvitationsRequest setName(String name) {
        this.name = name;
        return this;
    }

    public CommunityInvitationsRequest setPathPrefix(String pathPrefix) {
        this.pathPrefix = pathPrefix;
        return this;
    }

    /**
     * A skip of 0 sets firstPage back to true, and any other skip leaves it alone. For example,
     * setSkip(0), build, then setSkip(25), build: the first response clears the cache and inserts,
     * and the second only inserts.
     */
    public CommunityInvitationsRequest setSkip(int skip) {
        this.skip = skip;
        if (skip == 0)
            firstPage = true;
        return this;
    }

    public CommunityInvitationsRequest setContext(Context context) {
        this.context = context;
        return this;
    }
}
