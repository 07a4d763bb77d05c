package com.quaneto.event.api;

import com.quaneto.usecase.Mapper;
import com.quaneto.core.model.event.Event;

public class EventMapper extends Mapper<Event, EventDto> {

    /**
     * Package-private, so code outside this package gets instances through EventMapperProvider.
     */
    EventMapper() {
    }

    /**
     * The DTO constructor has no cover argument, so any cover on the Event is not carried over.
     */
    @Override
    public EventDto toData(Event modelEvent) {
        return new EventDto(
                modelEvent.getId(),
                modelEvent.getTitle(),
                modelEvent.getDescription(),
                modelEvent.getStart(),
                modelEvent.getEnd(),
                modelEvent.getThumbnailUrl(),
                modelEvent.getAttendeeCount(),
                modelEvent.isPending(),
                modelEvent.getMaxAttendees(),
                modelEvent.getTags(),
                modelEvent.isYouAttending(),
                modelEvent.isAllDay()
        );
    }

    /**
     * Argument order must match the Event constructor exactly, since a swap between same-typed
     * neighbours would still compile.
     */
    @Override
    public Event toDomain(EventDto domainEvent) {
        return new Event(
                domainEvent.getId(),
                domainEvent.getName(),
                domainEvent.getDescription(),
                domainEvent.getStartDate(),
                domainEvent.getEndDate(),
                domainEvent.getImage(),
                domainEvent.getNumOfParticipants(),
                domainEvent.isFeatured(),
                domainEvent.getType(),
                domainEvent.getLinks(),
                domainEvent.isAttending(),
                domainEvent.isAllDay(),
                domainEvent.getCover()
        );
    }
}
