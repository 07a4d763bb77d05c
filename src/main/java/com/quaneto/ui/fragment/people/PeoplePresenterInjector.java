/*
 * Dagger members injector that sets both UserByIdTask fields of PeoplePresenter. It calls get() on
 * each provider once per injection, follow use case first.
 */
package com.quaneto.ui.fragment.people;

import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByIdTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PeoplePresenterInjector implements MembersInjector<PeoplePresenter> {
  private final Provider<UserByIdTask> followUseCaseProvider;
  private final Provider<UserByIdTask> secondaryUseCaseProvider;

  public PeoplePresenterInjector(Provider<UserByIdTask> followUseCaseProvider, Provider<UserByIdTask> secondaryUseCaseProvider) {
    this.followUseCaseProvider = followUseCaseProvider;
    this.secondaryUseCaseProvider = secondaryUseCaseProvider;
  }

  @Override
  public void injectMembers(PeoplePresenter instance) {
    injectFollowUseCase(instance, followUseCaseProvider.get());
    injectSecondaryUseCase(instance, secondaryUseCaseProvider.get());
  }

  
  /**
   * Writes the package-visible field directly, bypassing any setter.
   */
  public static void injectFollowUseCase(PeoplePresenter instance, UserByIdTask followUseCase) {

    instance.followUseCase = followUseCase;

  }

  
  public static void injectSecondaryUseCase(
      PeoplePresenter instance, UserByIdTask secondaryUseCase) {

    instance.secondaryUseCase = secondaryUseCase;

  }

}
