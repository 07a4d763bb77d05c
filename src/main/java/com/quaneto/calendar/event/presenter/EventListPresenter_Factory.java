package com.quaneto.calendar.event.presenter;

import com.quaneto.events.calls.EventListLoader;

import e.c.b_2;

import h.a.a_2;

public final class EventListPresenter_Factory implements b_2<EventListPresenter> {
  private final a_2<EventMapper> mapperProvider;

  private final a_2<EventListLoader> repositoryProvider;

  public EventListPresenter_Factory(
      a_2<EventMapper> mapperProvider, a_2<EventListLoader> repositoryProvider) {
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventListPresenter get() {
    return provideInstance(mapperProvider, repositoryProvider);
  }

  public static EventListPresenter_Factory create(
      a_2<EventMapper> mapperProvider, a_2<EventListLoader> repositoryProvider) {
    return new EventListPresenter_Factory(mapperProvider, repositoryProvider);
  }

  /**
   * Each call builds a new presenter and takes a fresh mapper and loader from the providers. Both
   * fields are null until the injector lines run.
   */
  public static EventListPresenter provideInstance(
      a_2<EventMapper> mapperProvider, a_2<EventListLoader> repositoryProvider) {
    EventListPresenter instance = new EventListPresenter();
    EventListPresenter_MembersInjector.injectMapper(instance, mapperProvider.get());
    EventListPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
