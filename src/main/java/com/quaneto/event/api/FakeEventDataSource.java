/*
 * Implements EventApi from memory instead of the network. Only fetchEvents builds data,
 * constructing events whose dates depend on when it is called. FakeEventDataSourceProvider creates
 * instances.
 */
package com.quaneto.event.api;

import com.quaneto.core.model.event.Event;
import com.quaneto.events.EventApi;
import com.quaneto.events.EventPeriod;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FakeEventDataSource implements EventApi {

    FakeEventDataSource() {
    }

    /**
     * Ignores every argument, so paging, period and date filters have no effect. Each call builds
     * a new two-element list.
     */
    @Override
    public Single<List<Event>> fetchEvents(String userId, DateTime from, DateTime to, EventPeriod status, int skip, int take) {
        List<Event> list = new ArrayList<>();

        // Example: called at noon, this event runs from noon the previous day to noon the next
        // day, and the second event spans two days either side of the call.
        list.add(new Event("0", "First event",
            "First event description", DateTime.now().minusDays(1),
            DateTime.now().plusDays(1), null, 10, false,
                7, null, false, false,null));
        list.add(new Event("1", "Second event",
            "Second event description", DateTime.now().minusDays(2),
            DateTime.now().plusDays(2), null, 5, false,
                12, null, false, false,null));

        return Single.just(list);
    }

    @Override
    public Completable attend(String eventId) {
        return null;
    }

    @Override
    public Single<String> fetchEventIdsPage(String eventId, int skip, int take, String name) {
        return null;
    }

    @Override
    public Single<String> fetchFilteredEventIds(String userId, DateTime from, DateTime to, int skip, int take,
                                                Boolean upcoming, Boolean attending, String name, String organization) {
        return null;
    }

    @Override
    public Completable cancelAttendance(String eventId) {
        return null;
    }
}
