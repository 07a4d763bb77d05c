/*
 * One page of event DTOs plus the count that RemoteEventDataSource uses to size its second
 * request.
 */
package com.quaneto.event.api;

import java.util.List;

public class EventPage {

    private List<EventDto> data;

    private int count;

    public int getCount() {
        return count;
    }

    public List<EventDto> getData() {
        return data;
    }
}
