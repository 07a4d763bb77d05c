package com.quaneto.calendar.event.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<Context> contextProvider;

  public EventMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventMapper get() {
    return provideInstance(contextProvider);
  }

  public static EventMapper_Factory create(Provider<Context> contextProvider) {
    return new EventMapper_Factory(contextProvider);
  }

  /**
   * Each call builds a new mapper. context stays null until injectContext runs.
   */
  public static EventMapper provideInstance(Provider<Context> contextProvider) {
    EventMapper instance = new EventMapper();
    EventMapper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
