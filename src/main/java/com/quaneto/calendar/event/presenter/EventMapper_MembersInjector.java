/*
 * Sets EventMapper's context, either from a held provider in injectMembers or from a caller's
 * value through the static injectContext the factory uses.
 */
package com.quaneto.calendar.event.presenter;

import android.content.Context;

import dagger.MembersInjector;

public final class EventMapper_MembersInjector implements MembersInjector<EventMapper> {
  /** Proxies {@link EventMapper#context}. */
  public static void injectContext(EventMapper instance, Context context) {
    // Assigns directly to the package-private field. toDomain needs it.
    instance.context = context;
  }

  private final javax.inject.Provider<Context> contextProvider;

  public EventMapper_MembersInjector(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(EventMapper instance) {
    // Calls the provider once per injection.
    injectContext(instance, contextProvider.get());
  }
}
