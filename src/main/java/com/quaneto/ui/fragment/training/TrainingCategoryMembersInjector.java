package com.quaneto.ui.fragment.training;
import javax.inject.Provider;

public final class TrainingCategoryMembersInjector implements dagger.MembersInjector<TrainingCategoryFragment> {
  private final Provider<com.quaneto.api.request.training.TrainingSearchTask> taskProvider;

  public TrainingCategoryMembersInjector(Provider<com.quaneto.api.request.training.TrainingSearchTask> taskProvider) {
    this.taskProvider = taskProvider;
  }

  @Override
  public void injectMembers(TrainingCategoryFragment instance) {
    injectTask(instance, taskProvider.get());
  }

  /**
   * Assigns searchTask directly; loadCategories in onCreate needs it set first.
   */
  public static void injectTask(TrainingCategoryFragment instance, com.quaneto.api.request.training.TrainingSearchTask task) {
    instance.searchTask = task;
  }
}
