package com.quaneto.events;

import g.b.z;

import java.util.List;

import org.joda.time.DateTime;

public interface EventRepository {
    g.b.b_2 attend(String eventId);

    z<String> getParticipants(String eventId, int skip, int take, String query);

    /**
     * Paging comes before the filters here, while getParticipants takes its query after skip and
     * take.
     */
    z<String> queryEvents(String userId, DateTime from, DateTime to, int skip, int take, Boolean onlyFree,
            Boolean onlyOnline, String category, String location);

    z<List<Event>> getEvents(String userId, DateTime from, DateTime to, EventPeriod period, int skip, int take);

    g.b.b_2 leave(String eventId);
}
