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
public class LinkedEntityLoader extends SingleUseCase<FeedItem2> {
    ShareApi repository;
    private String endpoint, json, entityId;
    private Context context;

    public LinkedEntityLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<FeedItem2> buildUseCaseSingle() {
        // Sends the id and JSON captured by cacheEntity, so cacheEntity must run before building.
        return repository.requestShareWithMessage(endpoint, entityId, json).map(json -> {
            try {
                // The response body is ignored; the item is rebuilt from the JSON that was sent,
                // which it also carries as metadata (its typed content), as KeyedEntityLoader's does
                FeedItem2 item = JsonUtils.gson.fromJson(this.json, FeedItem2.class);
                item.setMetadata(this.json);
                // A failure in parsing or saving is printed and rethrown to the subscriber.
                MediaCache.getInstance(context).updateOrInsert(context, item);
                return item;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }

    /**
     * The JSON and id are captured together, so the request and the rebuilt item describe the same
     * entity.
     */
    public void cacheEntity(FeedItem2 entity) {
        json = JsonUtils.gson.toJson(entity);
        entityId = entity.getId();
    }

    public void setEndpointFromEntity(FeedItem2 entity) {
        String endpoint = (String) new FeedTypeResources(entity.getType()).readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        this.endpoint = endpoint;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
