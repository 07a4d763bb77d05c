package com.quaneto.q.e.search;

import com.quaneto.strings.StringProvider;

import e.b_2;

public final class EventSearchTaskInjector implements b_2<EventSearchTask> {
  /**
   * Sets the StringProvider that buildUseCaseSingle dereferences, so it is needed before building.
   */
  public static void injectService(EventSearchTask instance, StringProvider service) {
    instance.service = service;
  }
}
