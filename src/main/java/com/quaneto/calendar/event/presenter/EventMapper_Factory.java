package com.quaneto.calendar.event.presenter;

import android.content.Context;

import e.c.b_2;

import h.a.a_2;

public final class EventMapper_Factory implements b_2<EventMapper> {
  private final a_2<Context> contextProvider;

  public EventMapper_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventMapper get() {
    return provideInstance(contextProvider);
  }

  public static EventMapper_Factory create(a_2<Context> contextProvider) {
    return new EventMapper_Factory(contextProvider);
  }

  /**
   * Each call builds a new mapper. context stays null until injectContext runs.
   */
  public static EventMapper provideInstance(a_2<Context> contextProvider) {
    EventMapper instance = new EventMapper();
    EventMapper_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
