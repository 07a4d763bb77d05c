/*
 * Supplies EventListPresenter instances with mapper and repository already set. get delegates to
 * provideInstance, which builds a presenter with the no-argument constructor. It then fills both
 * fields through the members injector, calling each provider once per presenter. create only wraps
 * the two providers.
 */
package com.quaneto.calendar.event.presenter;

import com.quaneto.events.calls.EventListLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventListPresenter_Factory implements Factory<EventListPresenter> {
  private final Provider<EventMapper> mapperProvider;

  private final Provider<EventListLoader> repositoryProvider;

  public EventListPresenter_Factory(
      Provider<EventMapper> mapperProvider, Provider<EventListLoader> repositoryProvider) {
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventListPresenter get() {
    return provideInstance(mapperProvider, repositoryProvider);
  }

  public static EventListPresenter_Factory create(
      Provider<EventMapper> mapperProvider, Provider<EventListLoader> repositoryProvider) {
    return new EventListPresenter_Factory(mapperProvider, repositoryProvider);
  }

  /**
   * The returned presenter has its dependencies but no view, so callers still need attachView
   * before start.
   */
  public static EventListPresenter provideInstance(
      Provider<EventMapper> mapperProvider, Provider<EventListLoader> repositoryProvider) {
    EventListPresenter instance = new EventListPresenter();
    EventListPresenter_MembersInjector.injectMapper(instance, mapperProvider.get());
    EventListPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }
}
