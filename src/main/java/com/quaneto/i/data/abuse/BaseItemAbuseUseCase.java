/*
 * Serves the ActionApi actions by calling AbuseApi through the service that restApi returns on
 * each call. Every method passes the Completable through compose(completableTransformer()). That
 * transformer comes from UseCaseSchedulers, built from the executors given to the constructor. The
 * methods need restApi set, and the factory sets it through the members injector right after
 * construction.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.actions.ActionApi;
import com.quaneto.actions.RequestOptions;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;

/**
 * Each ActionApi call maps to one AbuseApi endpoint, and the result is passed through
 * compose(completableTransformer()) before it is returned.
 */
public class BaseItemAbuseUseCase extends UseCaseSchedulers implements ActionApi {
    /**
     * The members injector sets this field, not the constructor, and package-private access lets
     * the injector assign it.
     */
    ApiServiceProvider restApi;

    BaseItemAbuseUseCase(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public io.reactivex.Completable submitWithOptions(String targetId, RequestOptions options) {
        return restApi.getService(AbuseApi.class).reportBaseItem(targetId, options)
                      .compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable deleteWithOptions(String id, RequestOptions options) {
        // deleteWithOptions goes to the comment report endpoint, so the id here names a comment.
        return restApi.getService(AbuseApi.class).reportComment(id, options)
                      .compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable cancel(String targetId) {
        // cancel and accept send flag requests with no body: cancel flags a base item and accept
        // flags a community.
        return restApi.getService(AbuseApi.class).flagBaseItem(targetId).compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable accept(String targetId) {
        return restApi.getService(AbuseApi.class).flagCommunity(targetId)
                      .compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable block(String id) {
        // block, unblock and remove go to the ignore endpoints for a comment, a base item and a
        // community, in that order.
        return restApi.getService(AbuseApi.class).ignoreComment(id).compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable unblock(String id) {
        return restApi.getService(AbuseApi.class).ignoreBaseItem(id).compose(completableTransformer());
    }

    @Override
    public io.reactivex.Completable remove(String id) {
        return restApi.getService(AbuseApi.class).ignoreCommunity(id).compose(completableTransformer());
    }
}
