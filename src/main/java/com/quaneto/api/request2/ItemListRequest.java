/*
 * Fetches one page of invitation members from SearchApi.getInvitations using id, skip, take and
 * name, reads the array under data in the response, and inserts those members into UserCache,
 * passing the response JSON on unchanged. Setters chain and have to run before the Single is
 * built, together with injection of the service field.
 */
package com.quaneto.api.request2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.orm.feed.Member;
import com.quaneto.cache.UserCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.search.SearchApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;

@Instrumented
public class ItemListRequest extends SingleUseCase<String> {
    SearchApi service;

    private int take;

    private int skip;
    private String name;
    private String id;

    /**
     * Starts true and is cleared by the first response; no method here sets it back, so only the
     * first response an instance handles empties UserCache.
     */
    private boolean firstPage = true;

    private Context context;

    /**
     * Package-private, so instances come from ItemListRequestFactory in this package.
     */
    ItemListRequest(ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public ItemListRequest setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public ItemListRequest setId(String id) {
        this.id = id;
        return this;
    }

    public ItemListRequest setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return service.getInvitations(id, skip, take, name).map(json -> {
            // Gson calls go through New Relic's instrumentation
            Gson gson = JsonUtils.gson;
            // If data is missing or is not an array, this throws and the Single ends in an error.
            JsonElement jsonElement = (!(gson instanceof Gson) ? gson.fromJson(json, JsonObject.class)
                    : GsonInstrumentation.fromJson(gson, json, JsonObject.class)).getAsJsonArray("data");
            Gson arrayGson = JsonUtils.gson;
            String response = jsonElement.toString();
            Member[] array = !(arrayGson instanceof Gson) ? arrayGson.fromJson(response, Member[].class)
                    : GsonInstrumentation.fromJson(arrayGson, response, Member[].class);
            ArrayList<Member> list = new ArrayList<>(Arrays.asList(array));
            if (firstPage) {
                firstPage = false;
                UserCache.getInstance(context).clear(context);
            }
            // Runs after the possible clear, so the first page replaces the cache contents and
            // later pages add to them.
            UserCache.getInstance(context).insertAll(context, list);

            return json;
        });
    }


    public ItemListRequest setTake(int take) {
        this.take = take;
        return this;
    }

    public ItemListRequest setContext(Context context) {
        this.context = context;
        return this;
    }
}
