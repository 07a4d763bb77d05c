package com.quaneto.calendar.event.presenter;

import android.content.Context;

import e.b_2;

public final class EventMapper_MembersInjector implements b_2<EventMapper> {
  /** Proxies {@link EventMapper#context}. */
  public static void injectContext(EventMapper instance, Context context) {
    // Assigns directly to the package-private field. toEntity needs it.
    instance.context = context;
  }
}
