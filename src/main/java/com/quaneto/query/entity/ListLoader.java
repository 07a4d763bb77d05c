/*
 * Loads one page of feed items of a given type, stores them in MediaCache, and records their order
 * under an owner key in FeedItemCache. Setters fill a parameter map sent with the request (take,
 * name and skip) and also set the endpoint, owner key and context. The reply's data array becomes
 * FeedItem2 objects, each patched and given its own JSON as metadata. All of them are inserted
 * into MediaCache, and one FeedItem row per item is handed to FeedItemCache starting at skip.
 */
package com.quaneto.query.entity;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.FeedType;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.Entity;
import com.quaneto.usecase.model.share.ShareApi;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.TextBlankUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class ListLoader extends SingleUseCase<List<FeedItem2>> {
    ShareApi repository;
    private String endpoint;
    /**
     * Kept beside params so stored positions start at the same offset the request asked for.
     */
    private int skip = 0;
    private String ownerKey;
    /**
     * Sent with every request; a key stays in the map until a setter overwrites it.
     */
    private Map<String, Object> params = new HashMap<>();
    private Context context;

    public ListLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<FeedItem2>> buildUseCaseSingle() {
        return repository.requestShareWithParams(endpoint, params).map(json -> {
            // The reply must be a JSON object with a data array. The items are decoded from that
            // array, and the same elements are turned back into text later for metadata.
            JsonObject object = JsonUtils.gson.fromJson(json, JsonObject.class);
            JsonArray data = object.getAsJsonArray("data");
            // Copied into an ArrayList so the list is resizable rather than backed by the array.
            List<FeedItem2> feedItems = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(data.toString(), FeedItem2[].class)));
            for (int i = 0; i < object.getAsJsonArray("data").size(); i++) {
                FeedItem2 entity = feedItems.get(i);
                // Items without a type are treated as volunteer items
                if (entity.getType() == null) {
                    entity.setType(FeedType.TYPE_VOLUNTEER);
                }
                // A blank description is filled from the text field, but only when the text is not
                // blank.
                if (TextBlankUtils.isBlank(entity.getDescription()) && !TextBlankUtils.isBlank(entity.getText())) {
                    entity.setDescription(entity.getText());
                }
                // Metadata keeps the item's own JSON element, including any fields FeedItem2 does
                // not map.
                entity.setMetadata(data.get(i).toString());
            }
            MediaCache mediaCache = MediaCache.getInstance(context);
            mediaCache.insertAll(context, feedItems);

            List<FeedItem> feedListItems = new ArrayList<>(feedItems.size());
            for (int i = 0; i < feedItems.size(); i++) {
                Entity entity = feedItems.get(i);
                String feedId = ownerKey;
                String entityId = entity.id;
                // Position is the offset plus the index: with skip 20 and three items, the
                // positions are 20, 21 and 22.
                FeedItem feedItem = new FeedItem(feedId, entityId, skip + i);
                feedListItems.add(feedItem);
            }
            FeedItemCache feedItemCache = FeedItemCache.getInstance(context);
            // Passes skip so the stored rows line up with the requested page of this owner's feed.
            feedItemCache.replaceFeedItems(context, ownerKey, feedListItems, skip);
            return feedItems;
        });
    }

    public void setTake(int take) {
        params.put("take", take);
    }

    public void setName(String name) {
        params.put("name", name);
    }

    public void setOwnerKey(String key) {
        this.ownerKey = key;
    }

    public void setEndpoint(FeedType type) {
        String endpoint = (String) new FeedTypeResources(type).readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        this.endpoint = endpoint;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Writes both the request parameter and the field, keeping the sent offset and the stored
     * positions in step.
     */
    public void setSkip(int skip) {
        params.put("skip", skip);
        this.skip = skip;
    }
}
