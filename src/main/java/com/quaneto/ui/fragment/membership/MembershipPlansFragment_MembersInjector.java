package com.quaneto.ui.fragment.membership;

import com.quaneto.k.z.list.task.ListTask;

import e.b_2;

/**
 * Static setter that assigns the injected field directly.
 */
public final class MembershipPlansFragment_MembersInjector implements b_2<MembershipPlansFragment> {
  public static void injectPlanRepository(MembershipPlansFragment instance, ListTask planRepository) {
    instance.planRepository = planRepository;
  }
}
