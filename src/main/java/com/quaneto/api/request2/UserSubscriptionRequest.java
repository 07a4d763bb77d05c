/*
 * Loads one page of a user's subscriptions from TextLookupApi.getResource at
 * users/<id>/subscription, with skip, take and name as query parameters, and mirrors the result
 * into two caches. The members go into UserCache, and one Subscription per member, flagged true,
 * is handed with groupId and skip to SubscriptionCache.replaceSubscriptions. The response JSON is
 * passed on unchanged. The id, the context and the injected service are needed before building,
 * and groupId starts as an empty string.
 */
package com.quaneto.api.request2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Subscription;
import com.quaneto.cache.SubscriptionCache;
import com.quaneto.cache.UserCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserSubscriptionRequest extends SingleUseCase<String> {
    TextLookupApi service;
    private String name;
    private String groupId;
    private String id;
    /**
     * skip is both the query offset and the position given to the first cached Subscription.
     */
    private int skip = 0;
    private int take = 0;
    private Context context;
    private String pathPrefix = "users/";
    private String pathSuffix = "/subscription";

    public UserSubscriptionRequest(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);

        this.groupId = "";
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        if (id == null || id.isEmpty())
            throw new IllegalArgumentException("Id's entity must be set");

        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.appendParam("skip", skip);
        queryBuilder.appendParam("take", take);
        queryBuilder.appendParam("name", name);
        // With id 7, the path is users/7/subscription, followed by the QueryBuilder string for
        // skip, take and name.
        String url = pathPrefix +
                id +
                pathSuffix +
                queryBuilder.build();

        return service.getResource(url).map(new Function<String, String>() {
            @Override
            public String apply(String json) throws Exception {
                // Gson calls go through New Relic's instrumentation
                Gson gson = JsonUtils.gson;
                JsonObject jsonObject = !(gson instanceof Gson) ? gson.fromJson(json, JsonObject.class)
                        : GsonInstrumentation.fromJson(gson, json, JsonObject.class);
                Gson arrayGson = JsonUtils.gson;
                // A response with no data element throws here, and the Single ends in an error.
                String response = jsonObject.get("data").toString();
                Member[] array = !(arrayGson instanceof Gson) ? arrayGson.fromJson(response, Member[].class)
                        : GsonInstrumentation.fromJson(arrayGson, response, Member[].class);
                List<Member> members = new ArrayList<>(Arrays.asList(array));
                UserCache.getInstance(context).insertAll(context, members);

                List<Subscription> subscriptions = new ArrayList<>(CollectionUtils.sizeOrZero(members));
                // Positions run from skip upward in response order: with skip 40 and three
                // members, the rows get 40, 41 and 42, so cached pages line up with the server's
                // offsets.
                for (int i = 0, size = members.size(); i < size; i++) {
                    Member monster = members.get(i);
                    Subscription subscription = new Subscription(
                            groupId,
                            monster.id,
                            skip + i,
                            true
                    );

                    subscriptions.add(subscription);
                }
                // Receives the same groupId and skip used for the rows, and true where
                // UsersPageRequest passes false. It is called on every successful response,
                // including one with an empty data array.
                SubscriptionCache.getInstance(context).replaceSubscriptions(context, groupId, subscriptions, skip, true);

                return json;
            }
        });
    }

    public void setTake(int take) {
        this.take = take;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
