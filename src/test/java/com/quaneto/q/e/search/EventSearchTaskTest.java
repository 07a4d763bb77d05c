/*
 * Each test drives an EventSearchTask through a stub service that records every requested URL and
 * answers with the same JSON holding two events. The task runs on the calling thread and a
 * trampoline scheduler, so blockingGet returns without waiting. One test checks the URL built from
 * a filled filter; the other checks how the two events are read.
 */
package com.quaneto.q.e.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaneto.model4.CourseFilter;
import com.quaneto.orm.feed.FeedItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Events: the event search asks the server with the filter's query and reads the events found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventSearchTaskTest {

    /**
     * Every URL the stub receives, in order; each test searches once, so index 0 holds its
     * request.
     */
    private final List<String> asked = new ArrayList<>();

    private List<FeedItem2> search(CourseFilter filter) {
        // Runnable::run as executor and the trampoline scheduler keep the whole chain on the test
        // thread.
        EventSearchTask task = new EventSearchTask(Runnable::run, Schedulers::trampoline);
        EventSearchTaskInjector.injectService(task, url -> {
            asked.add(url);
            // e1 has only a text and e2 only a description, which the second test relies on.
            return Single.just("{\"data\":[{\"id\":\"e1\",\"text\":\"Come along\"},{\"id\":\"e2\",\"description\":\"Fun run\"}]}");
        });
        task.setContext(RuntimeEnvironment.getApplication());
        task.setGroupId("events");
        task.setFilter(filter);
        return task.getScheduledSingle().blockingGet();
    }

    @Test
    public void filterBecomesTheSearchQuery() {
        CourseFilter filter = new CourseFilter();
        filter.setTake(20);
        filter.setSkip(0);
        filter.setLat(-1.5);
        filter.setLon(36.8);
        filter.setType(new int[] {1, 2});
        filter.setName("run fest");
        filter.setSortBy("date");
        filter.setSortDir("asc");
        search(filter);

        // Worked example: the type array {1, 2} becomes the repeated pair type=1&type=2, and the
        // space in "run fest" is encoded as %20, not +.
        assertEquals("search?take=20&skip=0&lat=-1.5&lon=36.8&type=1&type=2&name=run%20fest&sortBy=date&sortDir=asc",
                asked.get(0));
    }

    @Test
    public void eventsAreReadWithTheirRawJsonAndTextAsMissingDescription() {
        // An empty filter is enough here, since only the parsed events are checked.
        List<FeedItem2> events = search(new CourseFilter());

        assertEquals(2, events.size());
        // e1 has no description, so its text stands in for it; e2 keeps its own description.
        assertEquals("Come along", events.get(0).getDescription());
        assertEquals("Fun run", events.get(1).getDescription());
        // The metadata carries the event's JSON as received, so e2's id appears there with its
        // quotes.
        assertTrue(events.get(1).getMetadata().contains("\"e2\""));
    }
}
