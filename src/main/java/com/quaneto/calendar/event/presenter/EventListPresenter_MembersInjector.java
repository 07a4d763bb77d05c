/*
 * Fills EventListPresenter's package-private mapper and repository fields. Values come either from
 * held providers in injectMembers or from the caller through the static setters the factory uses.
 */
package com.quaneto.calendar.event.presenter;

import com.quaneto.events.calls.EventListLoader;

import dagger.MembersInjector;

public final class EventListPresenter_MembersInjector implements MembersInjector<EventListPresenter> {
  /** Proxies {@link EventListPresenter#mapper}. */
  public static void injectMapper(EventListPresenter instance, EventMapper mapper) {
    instance.mapper = mapper;
  }

  /** Proxies {@link EventListPresenter#repository}. */
  public static void injectRepository(EventListPresenter instance, EventListLoader repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<EventMapper> mapperProvider;

  private final javax.inject.Provider<EventListLoader> repositoryProvider;

  public EventListPresenter_MembersInjector(javax.inject.Provider<EventMapper> mapperProvider, javax.inject.Provider<EventListLoader> repositoryProvider) {
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(EventListPresenter instance) {
    // Each call asks both providers once. loadEvents reads repository and the load observer reads
    // mapper, so both must be set before start.
    injectMapper(instance, mapperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }
}
