/*
 * Assigns the planRepository field of MembershipPlansFragment by calling get() on its single
 * Provider, either through injectMembers or directly through the static injectPlanRepository.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.k.z.list.task.ListTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipPlansFragment_MembersInjector implements MembersInjector<MembershipPlansFragment> {
  private final Provider<ListTask> planRepositoryProvider;

  public MembershipPlansFragment_MembersInjector(Provider<ListTask> planRepositoryProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
  }

  @Override
  public void injectMembers(MembershipPlansFragment instance) {
    // Called from the plan component's inject in the fragment's onCreate.
    injectPlanRepository(instance, planRepositoryProvider.get());
  }

  public static void injectPlanRepository(MembershipPlansFragment instance, ListTask planRepository) {
    instance.planRepository = planRepository;
  }
}
