package com.quaneto.calendar.event.presenter;

import com.quaneto.events.calls.EventListLoader;

import e.b_2;

public final class EventListPresenter_MembersInjector implements b_2<EventListPresenter> {
  /** Proxies {@link EventListPresenter#mapper}. */
  public static void injectMapper(EventListPresenter instance, EventMapper mapper) {
    // This works because the field is package-private and in the same package.
    instance.mapper = mapper;
  }

  /** Proxies {@link EventListPresenter#repository}. */
  public static void injectRepository(EventListPresenter instance, EventListLoader repository) {
    // Assigns directly to the package-private field.
    instance.repository = repository;
  }
}
