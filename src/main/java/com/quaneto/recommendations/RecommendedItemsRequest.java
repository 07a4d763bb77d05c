/*
 * Fetches all items from TextApi and converts the JSON reply's data array into a list of FeedPage.
 * It keeps no paging or other input state; only api must be injected before buildUseCaseSingle
 * runs.
 */
package com.quaneto.recommendations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaneto.model.entities.FeedPage;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.text.TextApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendedItemsRequest extends SingleUseCase<List<FeedPage>> {

    public RecommendedItemsRequest(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    TextApi api;

    @Override
    protected Single<List<FeedPage>> buildUseCaseSingle() {
        return api.fetchAll().map(new io.reactivex.functions.Function<String, List<FeedPage>>() {
            @Override
            public List<FeedPage> apply(String response) {
                // There is no local catch: a malformed reply or a missing data member throws
                // inside map, which RxJava turns into an error on the Single.
                JsonObject wrapper = JsonUtils.gson.fromJson(response, JsonObject.class);
                JsonElement itemCollection = wrapper.getAsJsonArray("data");
                FeedPage[] items = JsonUtils.gson.fromJson(itemCollection.
                        toString(), FeedPage[].class);
                // Copied into an ArrayList so the emitted list is resizable, unlike the fixed-size
                // view from Arrays.asList.
                return new ArrayList<FeedPage>(Arrays.asList(items));
            }
        });
    }
}
