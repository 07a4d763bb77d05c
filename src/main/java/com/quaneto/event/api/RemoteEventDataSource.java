/*
 * Implements EventApi over REST services obtained from ApiServiceProvider. Event lists come from
 * UserEventsApi and are mapped to domain Events by EventMapper, while attendance changes and
 * attendee pages go through EventMembersApi. Both fields are assigned after construction by
 * RemoteEventDataSourceMembersInjector, so they are null until injected and no method works before
 * that.
 */
package com.quaneto.event.api;

import com.quaneto.core.model.event.Event;
import com.quaneto.events.EventApi;
import com.quaneto.events.EventPeriod;
import com.quaneto.i.network.ApiServiceProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class RemoteEventDataSource implements EventApi {

    /**
     * Package-private so RemoteEventDataSourceMembersInjector in the same package can assign it.
     */
    ApiServiceProvider restApi;
    EventMapper eventMapper;

    /**
     * Always sends attending=true, and discards the first page's data. Example: skip 0, take 10
     * reports count 37, so the second request asks for take 37 from skip 0 and maps those DTOs to
     * Events.
     */
    @Override
    public Single<List<Event>> fetchEvents(String userId, DateTime from, DateTime to, EventPeriod status, int skip, int take) {
        UserEventsApi userEventsService = restApi.getService(UserEventsApi.class);
        // Only the past period asks for events that are over; the others ask for upcoming ones.
        Boolean upcoming = status != EventPeriod.PAST;

        // The first page only supplies the total count; the second request fetches that many events.
        return userEventsService.fetchEvents(userId, skip, take, true, upcoming, from, to)
            .flatMap(eventPage -> {
                // A zero count skips the second request entirely.
                if (eventPage.getCount() == 0) {
                    return Single.just(Collections.emptyList());
                }
                return restApi.getService(UserEventsApi.class).fetchEvents(userId, skip, eventPage.getCount(),
                    true, upcoming, from, to)
                    .map(eventPage1 -> eventMapper.toDomainList(eventPage1.getData()));
            });
    }

    @Override
    public Completable cancelAttendance(String eventId) {
        return restApi.getService(EventMembersApi.class).leaveEvent(eventId);
    }

    @Override
    public Completable attend(String eventId) {
        return restApi.getService(EventMembersApi.class).joinEvent(eventId);
    }

    /**
     * Returns the response body as a raw string with no mapping. Retrofit omits null Boolean query
     * values from the URL.
     */
    @Override
    public Single<String> fetchFilteredEventIds(String userId, DateTime from, DateTime to, int skip, int take,
                                                Boolean upcoming, Boolean attending, String name, String organization) {
        return restApi.getService(UserEventsApi.class).fetchFilteredEvents(userId, skip, take, attending, upcoming, from, to, name, organization);
    }

    /**
     * Returns the unparsed body of the event's attendee page from EventMembersApi.
     */
    @Override
    public Single<String> fetchEventIdsPage(String eventId, int skip, int take, String name) {
        return restApi.getService(EventMembersApi.class).getAttendees(eventId, skip, take, name);
    }
}
