/*
 * Requests one page of records through ValueProvider and converts the JSON reply's data array into
 * a list of MatchInfo. Callers set offset and limit before the Single is built, and api must
 * already be injected, because buildUseCaseSingle reads all three as soon as it runs.
 */
package com.quaneto.organisations;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaneto.orm.model.MatchInfo;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.lookup.ValueProvider;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrganisationsListRequest extends SingleUseCase<List<MatchInfo>> {

    public OrganisationsListRequest(ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * The defaults fetch the first 25 items; setOffset(25) with the same limit asks for the next
     * 25.
     */
    private int limit = 25;
    private int offset = 0;

    /**
     * Package-private so OrganisationsListRequestInjector can assign it from the same package.
     */
    ValueProvider api;

    @Override
    protected Single<List<MatchInfo>> buildUseCaseSingle() {
        return api.fetchValue(this.offset, this.limit).map(new io.reactivex.functions.Function<String, List<MatchInfo>>() {
            @Override
            public List<MatchInfo> apply(String response) {
                List<MatchInfo> items = new ArrayList<MatchInfo>();
                // Any failure, including a reply without a data member, is printed and rethrown
                // wrapped, so the Single ends in error rather than emitting an empty list.
                try {
                    JsonObject wrapper = JsonUtils.gson.fromJson(response, JsonObject.class);
                    JsonElement itemCollection = wrapper.getAsJsonArray("data");
                    MatchInfo[] matches = JsonUtils.gson.fromJson(itemCollection.
                            toString(), MatchInfo[].class);
                    items.addAll(Arrays.asList(matches));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                return items;
            }
        });
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
