/*
 * Builds a query from a CourseFilter's skip, take and name, appends it to a fixed recommendations
 * path, and fetches that endpoint through TextApi, emitting the reply text unchanged. setOptions
 * must be called before buildUseCaseSingle, which reads options directly.
 */
package com.quaneto.recommendations;

import com.quaneto.helpers.QueryBuilder;
import com.quaneto.model4.CourseFilter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.text.TextApi;

import io.reactivex.Single;

public class RecommendationsSearchRequest extends SingleUseCase<String> {

    public RecommendationsSearchRequest(ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
    }

    TextApi api;

    private CourseFilter options;

    public void setOptions(CourseFilter options) {
        this.options = options;
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        QueryBuilder builder = new QueryBuilder();
        builder.appendParam("skip", options.getSkip());
        builder.appendParam("take", options.getTake());
        builder.appendParam("name", options.getName());

        String endpoint = "recommendations/organizations";
        String query = builder.build();
        // The built query is joined straight onto the path, with no separator added here.
        endpoint += query;

        // ResponseIdentityMapper runs each reply through checkResponse and emits it unchanged.
        return api.fetchById(endpoint).map(ResponseIdentityMapper.INSTANCE);
    }

    // Pass-through used by ResponseIdentityMapper; the response is returned unchanged.
    static String checkResponse(String response) throws Exception {
        return response;
    }
}
