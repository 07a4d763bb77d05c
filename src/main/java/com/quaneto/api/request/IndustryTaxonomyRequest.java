/*
 * Downloads up to 1000 industry tags, numbers them by position, and gives each a title carrying
 * its frequency. It then stores them in the tag cache and emits the list. The query values are
 * fixed fields with no setters. setContext must be called before the use case runs, because the
 * cache lookup and insert use that Context. apiService comes from
 * IndustryTaxonomyRequestMembersInjector.
 */
package com.quaneto.api.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quaneto.cache.TagCache;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.Tag;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class IndustryTaxonomyRequest extends SingleUseCase<List<Tag>> {
    ProfileLookup apiService;
    private String path = "taxonomy/industry";
    /**
     * A take of 1000 with skip 0 fetches a single batch; nothing here requests further pages.
     */
    private int take = 1000;
    private int skip = 0;
    private String queryTerm = "";
    private Context context;

    public IndustryTaxonomyRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<Tag>> buildUseCaseSingle() {
        String url = path;
        QueryBuilder params = new QueryBuilder();
        params.appendParam("queryTerm", queryTerm);
        params.appendParam("take", take);
        params.appendParam("skip", skip);

        url += params.build();
        Single<String> single = apiService.fetchDocument(url);
        return single.map(new Function<String, List<Tag>>() {
            @Override
            public List<Tag> apply(String json) throws Exception {
                JsonObject feedResponse = JsonUtils.gson.fromJson(json, JsonObject.class);
                // Copied out of Arrays.asList so the returned list is resizable.
                List<Tag> industries = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(feedResponse.get("data").toString(), Tag[].class)));

                // Ids are the list positions; titles show the frequency
                int count = industries.size();
                for(int i = 0; i < count; i++) {
                    Tag tag = industries.get(i);
                    // For example, for the third tag, named Retail with frequency 42, id becomes 2
                    // and title becomes Retail (42). Ids restart at 0 on each fetch.
                    tag.id = String.valueOf(i);
                    tag.setTitle(tag.getName() + " (" + String.valueOf(tag.getFrequency()) + ")");
                }

                // The cache write comes after renumbering, so cached tags carry the same ids and
                // titles as the emitted list. An exception here turns the whole Single into an
                // error.
                TagCache.getInstance(context).insertAll(context, industries);
                return industries;
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
