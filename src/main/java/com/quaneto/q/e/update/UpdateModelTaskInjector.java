package com.quaneto.q.e.update;

import com.quaneto.api.polls.PollRepository;

import e.b_2;

public final class UpdateModelTaskInjector implements b_2<UpdateModelTask> {
  /**
   * Sets the repository that buildUseCaseSingle dereferences, so it is needed before building.
   */
  public static void injectService(UpdateModelTask instance, PollRepository service) {
    instance.service = service;
  }
}
