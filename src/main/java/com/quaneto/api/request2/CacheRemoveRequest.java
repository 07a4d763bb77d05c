/*
 * Sends the entity id to TextLookupApi.createSubscription and, once that Single succeeds, records
 * the id as subscribed in SubscriptionCache before passing the response JSON on unchanged. The id,
 * the context and the injected service have to be set before the Single is built, and the id is
 * checked at build time.
 */
package com.quaneto.api.request2;

import android.content.Context;

import com.quaneto.session.UserSession;
import com.quaneto.cache.SubscriptionCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.subscription.TextLookupApi;
import com.quaneto.utils.ActiveOrganization;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class CacheRemoveRequest extends SingleUseCase<String> {
    TextLookupApi service;
    private String id;
    private Context context;

    public CacheRemoveRequest(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // A null or empty id throws here, before any network call is made.
        if (id == null || id.isEmpty())
            throw new IllegalArgumentException("Id's entity must be set");

        // The cache write sits inside map, so it runs only on success; an error from the call
        // skips it and reaches the subscriber.
        return service.createSubscription(id).map(new Function<String, String>() {
            @Override
            public String apply(String json) throws Exception {
                // the cache key is the user id followed by the active organization id
                SubscriptionCache.getInstance(context)
                        .addSubscribed(context,
                                UserSession.getInstance().getUserId() +
                                        ActiveOrganization.getInstance().getOrganizationId(), id);
                return json;
            }
        });
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
