/*
 * Dagger factory for EventMapper: one shared provider INSTANCE, while each get() or create()
 * returns a new mapper.
 */
package com.quaneto.event.api;

import dagger.internal.Factory;

public final class EventMapperProvider implements Factory<EventMapper> {
  private static final EventMapperProvider INSTANCE = new EventMapperProvider();

  @Override
  public EventMapper get() {
    return create();
  }

  public static EventMapperProvider getInstance() {
    return INSTANCE;
  }

  public static EventMapper create() {
    return new EventMapper();
  }
}
