/*
 * Sends a feed item to the share endpoint for its type and turns the reply into a FeedItem2 that
 * is also stored in MediaCache. Before the use case is built, callers set the context, call
 * cacheEntity to serialize the item into the request body, and call setEndpointFromEntity to pick
 * the endpoint. The repository field is filled by EntityLoaderInjector.
 */
package com.quaneto.query.entity;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.share.ShareApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class EntityLoader extends SingleUseCase<FeedItem2> {
    ShareApi repository;
    /**
     * json holds the serialized entity that is sent as the request body; endpoint is the share
     * path read from FeedTypeResources for the entity's type.
     */
    private String endpoint, json;
    private Context context;

    public EntityLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<FeedItem2> buildUseCaseSingle() {
        // Inside this lambda, json is the response body and hides the field of the same name that
        // holds the request body.
        return repository.requestShare(endpoint, json).map(json -> {
            try {
                // The parsed response is saved to MediaCache. A failure in parsing or saving is
                // printed and passed on to the subscriber.
                FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
                MediaCache.getInstance(context).updateOrInsert(context, item);
                return item;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }

    public void cacheEntity(FeedItem2 entity) {
        json = JsonUtils.gson.toJson(entity);
    }

    public void setEndpointFromEntity(FeedItem2 entity) {
        // The endpoint depends only on the entity's type, so items of the same type share one
        // endpoint.
        String endpoint = (String) new FeedTypeResources(entity.getType()).readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        this.endpoint = endpoint;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
