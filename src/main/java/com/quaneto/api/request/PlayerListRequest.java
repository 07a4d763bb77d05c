/*
 * Fetches one page of players using skip and take query parameters and maps the whole response
 * body to a MemberPage. skip defaults to 0 and take to 25 until the setters change them.
 * apiService is supplied by PlayerListRequestMembersInjector.
 */
package com.quaneto.api.request;

import com.google.gson.JsonObject;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.model.entities.MemberPage;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class PlayerListRequest extends SingleUseCase<MemberPage> {
    ProfileLookup apiService;
    private String path = "players";
    private int skip = 0;
    private int take = 25;

    public PlayerListRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<MemberPage> buildUseCaseSingle() {
        String url = path;
        QueryBuilder params = new QueryBuilder();
        params.appendParam("skip", skip);
        params.appendParam("take", take);

        url += params.build();
        return apiService.fetchSummary(url).map(new Function<String, MemberPage>() {
            @Override
            public MemberPage apply(String json) throws Exception {
                // Unlike the organization requests, no data field is extracted: the full object is
                // re-serialized and mapped, and a Gson failure becomes an error of the Single.
                JsonObject feedResponse = JsonUtils.gson.fromJson(json, JsonObject.class);
                return JsonUtils.gson.fromJson(feedResponse.toString(), MemberPage.class);
            }
        });
    }

    /**
     * Values persist on the instance, so a later run reuses the last skip and take that were set.
     */
    public void setTake(int take) {
        this.take = take;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
