/*
 * Dagger members injector that sets UpdateItemTask's package-private service field to a
 * PollRepository from its provider, directly or through injectService.
 */
package com.quaneto.q.e.update;

import com.quaneto.api.polls.PollRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateItemTaskInjector implements MembersInjector<UpdateItemTask> {
  private Provider<PollRepository> serviceProvider;

  public static void injectService(UpdateItemTask instance, PollRepository service) {
    instance.service = service;
  }

  @Override
  public void injectMembers(UpdateItemTask instance) {
    injectService(instance, serviceProvider.get());
  }
}
