/*
 * Dagger members injector for TrainingCategoryFragment: on each injectMembers call it takes a
 * GroupedTrainingSearchTask from the provider and stores it in the fragment's searchTask field.
 */
package com.quaneto.ui.fragment.training;
import javax.inject.Provider;

public final class TrainingCategoryMembersInjector implements dagger.MembersInjector<TrainingCategoryFragment> {
  private final Provider<com.quaneto.q.e.search.GroupedTrainingSearchTask> taskProvider;

  public TrainingCategoryMembersInjector(Provider<com.quaneto.q.e.search.GroupedTrainingSearchTask> taskProvider) {
    this.taskProvider = taskProvider;
  }

  @Override
  public void injectMembers(TrainingCategoryFragment instance) {
    injectTask(instance, taskProvider.get());
  }

  public static void injectTask(TrainingCategoryFragment instance, com.quaneto.q.e.search.GroupedTrainingSearchTask task) {
    // This direct write only compiles while searchTask is non-private and in the same package.
    instance.searchTask = task;
  }
}
