package com.quaneto.q.e.search;

import com.quaneto.strings.StringProvider;

import e.b_2;

public final class GroupedTrainingSearchTaskInjector
    implements b_2<GroupedTrainingSearchTask> {
  /**
   * Sets the StringProvider that buildUseCaseSingle dereferences, so it is needed before building.
   */
  public static void injectService(GroupedTrainingSearchTask instance, StringProvider service) {
    instance.service = service;
  }
}
