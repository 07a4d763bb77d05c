/*
 * Builds a FeedUseCase from a feed repository, a cache store and the two execution threads.
 * ProfileServiceFactory calls it and rejects a null result.
 */
package com.quaneto.injection.profile;

import com.quaneto.usecase.CacheStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.feed.FeedRepository;
import com.quaneto.feed.FeedUseCase;

public class ProfileServiceModule {

    /**
     * Package-private, and passes its arguments straight to a new FeedUseCase in the same order on
     * every call.
     */
    FeedUseCase provideProfileService(final FeedRepository client,
        final CacheStore cache,
        final ThreadExecutor session,
        final PostExecutionThread config) {
        return new FeedUseCase(client,cache,session,config);
    }
}
