package com.quaneto.feed;

import com.quaneto.usecase.CacheStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fetches a single item of a feed, from the cache if present, else from the repository
 */

public class FeedUseCase extends SingleUseCase<FeedItem> {

    private final FeedRepository repository;

    private final CacheStore cache;

    /**
     * Picks which cached item is returned, so repeated calls may emit different items.
     */
    private final Random random = new Random();

    private FeedType feedType;

    /**
     * Defaults to empty so a query can be built without setSearchTerm. feedType has no default,
     * and an unset type makes name() throw NullPointerException.
     */
    private String searchTerm = "";

    public FeedUseCase(FeedRepository repository, CacheStore cacheStore, ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.cache = cacheStore;
    }

    /**
     * Loads a random cached item for the query
     * @return An observable with the value ready to emit, or empty if nothing is cached
     */
    @SuppressWarnings("unchecked")
    private Observable<FeedItem> loadFromCache(BannerQuery query) {
        return Observable.create(e -> {
            ArrayList<FeedItem> cached = (ArrayList<FeedItem>) cache.get(query.getKey());
            // With nothing cached the source only completes, so concat moves on to the remote
            // source.
            if (cached != null) {
                // An empty cached list makes nextInt(0) throw IllegalArgumentException, which the
                // emitter reports as an error.
                e.onNext(cached.get(random.nextInt(cached.size())));
            }
            e.onComplete();
        });
    }

    /**
     * Set the search term of the feed query
     *
     * @param searchTerm the search term
     * @return the use case
     */
    public FeedUseCase setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    /**
     * Set the feed type of the feed query
     * @param feedType the feed type
     * @return the use case
     */
    public FeedUseCase setFeedType(FeedType feedType) {
        this.feedType = feedType;
        return this;
    }

    @Override
    protected Single<FeedItem> buildUseCaseSingle() {
        final BannerQuery bannerQuery = new BannerQuery(searchTerm, feedType.name());
        // When the cache emits, firstOrError takes that item and the remote source is never
        // subscribed. If neither source emits, the Single fails with NoSuchElementException.
        return Observable.concat(loadFromCache(bannerQuery), loadFromRemote(bannerQuery))
            .filter(feedItem -> feedItem != null)
            .firstOrError();
    }

    /**
     * Load from the remote resource
     * @param query the request query data pack
     * @return An observable which if successful will cache the fetched list and emit its first item
     */
    private Observable<FeedItem> loadFromRemote(BannerQuery query) {
        return repository.fetchFeed(query)
            .map(val -> {
                com.annimon.stream.Stream.of(val)
                    .forEach(item -> {
                        // With key K, an id "7" becomes "7K".
                        item.setId(item.getId() + query.getKey());
                        item.reserved(query.getKey());
                    });
                // 1000L * 60 * 30 = 1,800,000 is the lifetime passed to the cache.
                if (!val.isEmpty()) {
                    cache.put(query.getKey(), val, 1000L * 60 * 30);
                }
                // An empty list throws here, and is not cached.
                return val.get(0);
            })
            .onErrorResumeNext(throwable -> {
                return Observable.error(throwable);
            });
    }
}
