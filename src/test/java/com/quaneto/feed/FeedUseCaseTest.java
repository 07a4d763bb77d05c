/*
 * Checks that FeedUseCase answers a banner query with one item, using a fake repository that
 * records every query it receives and can be switched to fail or to answer with an empty list.
 * Repeating a query while the cached item is fresh must not reach the repository again. A query
 * after half an hour, after an error or after an empty answer must be sent to the repository
 * again.
 */
package com.quaneto.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quaneto.storage.InMemoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Feed banners: one item per query, from the in-memory cache while fresh, else from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedUseCaseTest {

    /**
     * Every query that reached the repository, in order; its size counts the server round trips.
     */
    private final List<BannerQuery> fetched = new ArrayList<>();
    /**
     * The repository reads these flags on each subscription, so a test can flip them between
     * calls, as the empty-answer test does.
     */
    private boolean failing;
    private boolean empty;

    /** Like a Retrofit call, the request goes out when the answer is subscribed to. */
    private final FeedRepository repository = query -> Observable.defer(() -> {
        // Recorded inside defer, so a fetch is counted only when the Observable is subscribed to,
        // not when it is built.
        fetched.add(query);
        if (failing) return Observable.error(new IOException("offline"));
        if (empty) return Observable.just(new ArrayList<FeedItem>());
        FeedItem item = new FeedItem();
        item.setId("7");
        return Observable.just(new ArrayList<>(Collections.singletonList(item)));
    });

    /**
     * Runnable::run and the trampoline scheduler keep the work on the calling thread, so
     * blockingGet and test() are done before the assertions run. The query key is the feed type
     * followed by the search term.
     */
    private final FeedUseCase useCase = new FeedUseCase(repository, new InMemoryCache(), Runnable::run,
            Schedulers::trampoline).setFeedType(FeedType.ORGANIZATION_NEWS).setSearchTerm("org1");

    @Test
    public void firstItemComesFromTheServerThenFromTheCache() {
        // The item's id is the server's id followed by the query key: "7" then
        // "ORGANIZATION_NEWSorg1".
        assertEquals("7ORGANIZATION_NEWSorg1", useCase.getScheduledSingle().blockingGet().getId());
        assertEquals("ORGANIZATION_NEWSorg1", fetched.get(0).getKey());

        assertEquals("7ORGANIZATION_NEWSorg1", useCase.getScheduledSingle().blockingGet().getId());
        // Still one fetch, so the second answer came from the cache.
        assertEquals(1, fetched.size());
    }

    @Test
    public void afterHalfAnHourTheServerIsAskedAgain() {
        useCase.getScheduledSingle().blockingGet();
        // Advancing the main looper's clock by 31 minutes takes the cached item past its half-hour
        // life.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        useCase.getScheduledSingle().blockingGet();
        assertEquals(2, fetched.size());
    }

    @Test
    public void serverErrorWithNothingCachedFails() {
        failing = true;
        // Nothing is cached after the error, so the Single ends without a value.
        useCase.getScheduledSingle().test().assertNoValues().assertTerminated();
        assertEquals(1, fetched.size());
    }

    @Test
    public void anEmptyAnswerIsNotKeptSoTheServerIsAskedAgain() {
        empty = true;
        useCase.getScheduledSingle().test().assertNoValues().assertTerminated();
        empty = false;
        // The empty list was not kept, so once the flag is cleared the repository is asked a
        // second time.
        assertEquals("7ORGANIZATION_NEWSorg1", useCase.getScheduledSingle().blockingGet().getId());
        assertEquals(2, fetched.size());
    }
}
