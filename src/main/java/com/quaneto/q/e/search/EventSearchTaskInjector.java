/*
 * Dagger members injector that sets EventSearchTask's package-private service field to a
 * StringProvider taken from its provider. injectService does the same for a given instance.
 */
package com.quaneto.q.e.search;

import com.quaneto.strings.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSearchTaskInjector implements MembersInjector<EventSearchTask> {
  private Provider<StringProvider> serviceProvider;

  public static void injectService(EventSearchTask instance, StringProvider service) {
    instance.service = service;
  }

  @Override
  public void injectMembers(EventSearchTask instance) {
    injectService(instance, serviceProvider.get());
  }
}
