/*
 * Fetches a preview of one feed item by key and stores the parsed item in MediaCache. The endpoint
 * can be set directly, from an entity, or from a feed type, and every one of these setters writes
 * the same field, so the last call wins. The key, context and endpoint must be set before the use
 * case is built, and the repository is filled by KeyedEntityLoaderInjector.
 */
package com.quaneto.query.entity;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.FeedType;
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
public class KeyedEntityLoader extends SingleUseCase<FeedItem2> {
    ShareApi repository;
    private String endpoint, key;
    private Context context;

    public KeyedEntityLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<FeedItem2> buildUseCaseSingle() {
        return repository.requestPreview(endpoint, key).map(json -> {
            FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
            // The raw response text is kept on the item as its metadata, alongside the parsed
            // fields.
            item.setMetadata(json);
            MediaCache.getInstance(context).updateOrInsert(context, item);
            return item;
        });
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEndpointFromEntity(FeedItem2 entity) {
        String endpoint = (String) new FeedTypeResources(entity.getType()).readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        this.endpoint = endpoint;
    }

    /**
     * setFeedItem and setEntity only forward to setEndpointFromEntity; none of the entity's other
     * fields are kept.
     */
    public void setFeedItem(FeedItem2 entity) {
        setEndpointFromEntity(entity);
    }

    public void setEntity(FeedItem2 entity) {
        setEndpointFromEntity(entity);
    }

    /**
     * load with a consumer and subscribe both go through execute, so they behave the same.
     */
    public io.reactivex.disposables.Disposable load(io.reactivex.functions.BiConsumer<FeedItem2, ? super Throwable> resultConsumer) {
        return execute(resultConsumer);
    }

    /**
     * Returns the base class's getScheduledSingle rather than calling execute, so no consumer is
     * passed here.
     */
    public Single<FeedItem2> load() {
        return getScheduledSingle();
    }

    public io.reactivex.disposables.Disposable subscribe(io.reactivex.functions.BiConsumer<FeedItem2, ? super Throwable> resultConsumer) {
        return execute(resultConsumer);
    }

    public void setEndpointFromType(FeedType type) {
        String endpoint = (String) new FeedTypeResources(type).readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        this.endpoint = endpoint;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
