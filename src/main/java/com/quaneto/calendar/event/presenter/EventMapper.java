package com.quaneto.calendar.event.presenter;

import android.content.Context;

import com.quaneto.calendar.event.model.CalendarEvent;
import com.quaneto.usecase.Mapper;
import com.quaneto.core.model.event.Event;

public class EventMapper extends Mapper<Event, CalendarEvent> {

	Context context;

	@Override
	public CalendarEvent toData(Event entity) {

		// status is computed here, at conversion time, from the entity's start and end.
		return new CalendarEvent(entity.getId(), entity.getTitle(), entity.getDescription(), entity.getStart(), entity.getEnd(), entity.getThumbnailUrl(), entity.getAttendeeCount(), entity.isPending(), entity.getMaxAttendees(), entity.getTags(), entity.isYouAttending(), entity.isAllDay(), entity.getImage());
	}

	@Override
	public Event toDomain(CalendarEvent data) {
		// context must be injected before this is called, because the duration text needs it.
		return new Event(data.getId(), data.getTitle(), data.getDurationText(context), data.getStart(), data.getEnd(), data.getThumbnailUrl(), data.getAttendeeCount(), data.isPending(), data.getMaxAttendees(), data.getTags(), data.isYouAttending(), data.isAllDay(), data.getCover());
	}
}
