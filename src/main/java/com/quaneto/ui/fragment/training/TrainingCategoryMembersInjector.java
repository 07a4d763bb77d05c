package com.quaneto.ui.fragment.training;

public final class TrainingCategoryMembersInjector implements e.b_2<TrainingCategoryFragment> {
  /**
   * Assigns searchTask directly; loadCategories in onCreate needs it set first.
   */
  public static void injectTask(TrainingCategoryFragment instance, com.quaneto.api.request.training.TrainingSearchTask task) {
    instance.searchTask = task;
  }
}
