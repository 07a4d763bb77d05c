package com.quaneto.i.data.abuse;

import com.quaneto.actions.ActionApi;
import com.quaneto.actions.RequestOptions;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;

/**
 * Each ActionApi call maps to one AbuseApi endpoint, and the result is passed through
 * a(completableTransformer()) before it is returned.
 */
public class BaseItemAbuseUseCase extends UseCaseSchedulers implements ActionApi {
    ApiServiceProvider restApi;

    BaseItemAbuseUseCase(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public g.b.b_2 submitWithOptions(String targetId, RequestOptions options) {
        return restApi.getService(AbuseApi.class).reportBaseItem(targetId, options)
                      .a(completableTransformer());
    }

    /**
     * Sends to the comment report endpoint, with the options as body.
     */
    @Override
    public g.b.b_2 deleteWithOptions(String id, RequestOptions options) {
        return restApi.getService(AbuseApi.class).reportComment(id, options)
                      .a(completableTransformer());
    }

    /**
     * Flags the base item with no body.
     */
    @Override
    public g.b.b_2 cancel(String targetId) {
        return restApi.getService(AbuseApi.class).flagBaseItem(targetId).a(completableTransformer());
    }

    /**
     * Flags a community, keyed by targetId.
     */
    @Override
    public g.b.b_2 accept(String targetId) {
        return restApi.getService(AbuseApi.class).flagCommunity(targetId)
                      .a(completableTransformer());
    }

    /**
     * Block, unblock and remove ignore a comment, a base item and a community, in that order.
     */
    @Override
    public g.b.b_2 block(String id) {
        return restApi.getService(AbuseApi.class).ignoreComment(id).a(completableTransformer());
    }

    @Override
    public g.b.b_2 unblock(String id) {
        return restApi.getService(AbuseApi.class).ignoreBaseItem(id).a(completableTransformer());
    }

    @Override
    public g.b.b_2 remove(String id) {
        return restApi.getService(AbuseApi.class).ignoreCommunity(id).a(completableTransformer());
    }
}
