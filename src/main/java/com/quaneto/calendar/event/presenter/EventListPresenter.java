/*
 * Loads the scheduled events for the current session's user, maps them to CalendarEvents sorted by
 * start, and hands them to the attached view, showing progress during the load. start runs the
 * load and sets today's date as the title, refresh repeats it, and onDateChanged only changes the
 * title. The static filterEventsForDay narrows a loaded list to one day. attachView must come
 * before start, and detachView cancels pending loads and drops the view.
 */
package com.quaneto.calendar.event.presenter;

import com.quaneto.common.app.calendar.view.CalendarFragmentView;
import com.quaneto.common.view.ViewHost;
import com.quaneto.session.UserSession;
import com.quaneto.calendar.event.model.CalendarEvent;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.core.model.event.Event;
import com.quaneto.events.calls.EventListLoader;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class EventListPresenter implements Taggable<CalendarFragmentView> {

	private CalendarFragmentView view;
	EventMapper mapper;
	EventListLoader repository;

	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Replaced wholesale by each successful load; starts empty.
	 */
	private List<CalendarEvent> events = new ArrayList<>(0);

	/**
	 * Keeps events whose start or end falls on date's day, or that span date. Days are matched by
	 * calendar date, year included. Every event needs non-null start and end.
	 */
	public static List<CalendarEvent> filterEventsForDay(List<CalendarEvent> events, final DateTime date) {
		return Stream.of(events)
				.filter(new Predicate<CalendarEvent>() {
					@Override
					public boolean test(CalendarEvent event) {

						boolean sameStartDayEndDay = event.getStart().toLocalDate().isEqual(event.getEnd().toLocalDate());

						// Example: an event from 1 Mar 10:00 to 3 Mar 09:00, with date 2 Mar
						// 12:00, matches neither day but lies strictly between start and end, so
						// it is kept.
						return event.getStart().toLocalDate().isEqual(date.toLocalDate()) ||
								event.getEnd().toLocalDate().isEqual(date.toLocalDate()) ||
								date.isAfter(event.getStart()) && date.isBefore(event.getEnd()) ||
								(sameStartDayEndDay && (event.getStart().toLocalDate().isEqual(date.toLocalDate())));
					}
				}).collect(Collectors.toList());
	}

	public void attachView(CalendarFragmentView view) {
		this.view = view;
	}

	public void detachView() {
		disposables.clear();
		view = null;
	}

	public void start() {
		loadEvents();
		view.showTitle(DateFormatUtils.formatDateAndMonth(view.getHostContext(), Calendar.getInstance().getTime()));
	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void refresh() {
		start();
	}

	private void loadEvents() {
		view.showProgress();

		List<Single<List<Event>>> sources = new ArrayList<>();

		// The shared loader is configured before getScheduledSingle is requested: the first 200
		// results from offset 0 for the session's user id.
		repository.setOffset(0);
		repository.setLimit(200);
		repository.setQuery(UserSession.getInstance().getUserId());

		sources.add(repository.getScheduledSingle());
		// Merge the results of all sources into one list
		disposables.add(Single.zip(sources, os -> {
			List<Event> allEvents = new ArrayList<>();

			for (Object o : os) {
				List<Event> events = (List<Event>) o;
				allEvents.addAll(events);
			}

			return allEvents;
		}).subscribe(new EventsObserver(view)));
	}


	/**
	 * Updates the title only; events are neither reloaded nor filtered.
	 */
	public void onDateChanged(Date date) {
		view.showTitle(DateFormatUtils.formatDateAndMonth(view.getHostContext(), date
		));
	}

	private class EventsObserver extends ViewObserver<ViewHost, List<Event>> {

		EventsObserver(ViewHost view) {
			super(view);
		}

		@Override
		public void onNext(List<Event> entities) {

			// sorted() uses CalendarEvent.compareTo, so the list is ordered by start time.
			events = Stream.of(mapper.toDataList(entities)).sorted().collect(Collectors.toList());
			EventListPresenter.this.view.showEvents(events);
			EventListPresenter.this.view.showCalendarEvents(events);
			EventListPresenter.this.view.hideProgress();
		}

		@Override
		public void onUserError(Throwable throwable) {
			EventListPresenter.this.view.hideProgress();
			EventListPresenter.this.view.showError(throwable);
		}
	}
}
