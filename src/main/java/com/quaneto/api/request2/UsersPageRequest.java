/*
 * Loads one page of the users listing from TextLookupApi.loadResource, with skip, take and name as
 * query parameters, and stores the returned members in UserCache. It then hands one Subscription
 * per member, flagged false, to SubscriptionCache under groupId, starting at position skip. It
 * follows the same steps as UserSubscriptionRequest but needs no id and passes false. The response
 * JSON is passed on unchanged, and the context and injected service have to be set first.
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

public class UsersPageRequest extends SingleUseCase<String> {
    TextLookupApi service;
    private String name;
    /**
     * Has no initial value, unlike in UserSubscriptionRequest, so setGroupId decides which group
     * the cached rows belong to.
     */
    private String groupId;
    private int skip = 0;
    /**
     * The page size used when setTake is not called.
     */
    private int take = 25;
    private Context context;
    private String endpoint = "users";

    /**
     * Rebuilt from endpoint and the query on every build, so it holds the most recently requested
     * path.
     */
    private String url = "";

    public UsersPageRequest(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.appendParam("skip", skip);
        queryBuilder.appendParam("take", take);
        queryBuilder.appendParam("name", name);
        // With skip 25 and take 25, url becomes users followed by the QueryBuilder string for
        // skip, take and name.
        url = endpoint + queryBuilder.build();
        return service.loadResource(url).map(new Function<String, String>() {
            @Override
            public String apply(String json) throws Exception {
                // Gson calls go through New Relic's instrumentation
                Gson gson = JsonUtils.gson;
                JsonObject jsonObject = !(gson instanceof Gson) ? gson.fromJson(json, JsonObject.class)
                        : GsonInstrumentation.fromJson(gson, json, JsonObject.class);
                Gson arrayGson = JsonUtils.gson;
                String response = jsonObject.get("data").toString();
                Member[] array = !(arrayGson instanceof Gson) ? arrayGson.fromJson(response, Member[].class)
                        : GsonInstrumentation.fromJson(arrayGson, response, Member[].class);
                List<Member> members = new ArrayList<>(Arrays.asList(array));
                UserCache.getInstance(context).insertAll(context, members);

                List<Subscription> subscriptions = new ArrayList<>(CollectionUtils.sizeOrZero(members));
                // Rows are numbered skip, skip+1 and so on: a second page at skip 25 with 25
                // members gets positions 25 to 49.
                for (int i = 0, size = members.size(); i < size; i++) {
                    Member monster = members.get(i);
                    Subscription subscription = new Subscription(
                            groupId,
                            monster.id,
                            skip + i,
                            false
                    );

                    subscriptions.add(subscription);
                }
                // Receives the same groupId and skip as the rows, with false as its last argument.
                // It is called on every successful response, even when data is an empty array.
                SubscriptionCache.getInstance(context).replaceSubscriptions(context, groupId, subscriptions, skip,false);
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

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
