package com.quaneto.events;

import com.quaneto.core.model.event.Event;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Remote event calls: the user's events, the attendee and filtered id pages, and joining or
 * leaving an event.
 */
public interface EventApi {

    Single<List<Event>> fetchEvents(String userId, DateTime from, DateTime to, EventPeriod status, int skip, int take);

    Completable cancelAttendance(String eventId);

    Completable attend(String eventId);

    Single<String> fetchFilteredEventIds(String userId, DateTime from, DateTime to, int skip, int take,
                                         Boolean upcoming, Boolean attending, String name, String organization);

    Single<String> fetchEventIdsPage(String eventId, int skip, int take, String name);
}
