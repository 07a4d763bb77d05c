/*
 * Data access contract for events. Attending and leaving only signal completion, participant
 * lookups and event queries return raw strings, and getEvents returns parsed Event lists; the
 * lookups and queries page by skip and take.
 */
package com.quaneto.events;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface EventRepository {
    io.reactivex.Completable attend(String eventId);

    Single<String> getParticipants(String eventId, int skip, int take, String query);

    Single<String> queryEvents(String userId, DateTime from, DateTime to, int skip, int take, Boolean onlyFree,
            Boolean onlyOnline, String category, String location);

    Single<List<Event>> getEvents(String userId, DateTime from, DateTime to, EventPeriod period, int skip, int take);

    io.reactivex.Completable leave(String eventId);
}
