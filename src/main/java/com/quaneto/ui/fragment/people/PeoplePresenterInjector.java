package com.quaneto.ui.fragment.people;

import com.quaneto.usecase.domain.user.follow.FollowUserTask;
import com.quaneto.k.z.user.task.UserByIdTask;

import e.b_2;

/**
 * Assigns fields directly, so PeoplePresenter keeps them package-private.
 */
public final class PeoplePresenterInjector implements b_2<PeoplePresenter> {
  
  public static void injectFollowUseCase(PeoplePresenter instance, FollowUserTask followUseCase) {

    instance.followUseCase = followUseCase;

  }

  
  public static void injectSecondaryUseCase(
      PeoplePresenter instance, UserByIdTask secondaryUseCase) {

    instance.secondaryUseCase = secondaryUseCase;

  }

}
