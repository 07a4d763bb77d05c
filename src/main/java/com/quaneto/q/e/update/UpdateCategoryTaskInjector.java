package com.quaneto.q.e.update;

import com.quaneto.api.polls.PollRepository;

import e.b_2;

public final class UpdateCategoryTaskInjector implements b_2<UpdateCategoryTask> {
  /**
   * Sets the repository that buildUseCaseSingle dereferences, so it is needed before building.
   */
  public static void injectService(UpdateCategoryTask instance, PollRepository service) {
    instance.service = service;
  }
}
