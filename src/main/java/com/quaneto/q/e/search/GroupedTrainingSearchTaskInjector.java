/*
 * Dagger members injector that sets GroupedTrainingSearchTask's package-private service field to a
 * StringProvider from its provider, directly or through the static injectService.
 */
package com.quaneto.q.e.search;

import com.quaneto.strings.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupedTrainingSearchTaskInjector
    implements MembersInjector<GroupedTrainingSearchTask> {
  private Provider<StringProvider> serviceProvider;

  public static void injectService(GroupedTrainingSearchTask instance, StringProvider service) {
    instance.service = service;
  }

  @Override
  public void injectMembers(GroupedTrainingSearchTask instance) {
    injectService(instance, serviceProvider.get());
  }
}
