package com.quaneto.ui.fragment.membership;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.k.z.list.task.ListTask;

import e.b_2;

/**
 * Static setters used by the injection component. MembershipCardFragment keeps these fields
 * package-private so code in this package can assign them.
 */
public final class MembershipCardFragmentMembersInjector implements b_2<MembershipCardFragment> {
    public static void injectMembershipCardRepository(MembershipCardFragment membershipCardFragment, ListTask listTask) {
        membershipCardFragment.membershipCardRepository = listTask;
    }

    public static void injectEventTracker(MembershipCardFragment membershipCardFragment, CleverTapEventLogger cleverTapEventLogger) {
        membershipCardFragment.eventTracker = cleverTapEventLogger;
    }

    public static void injectDetailsRepository(MembershipCardFragment membershipCardFragment, ProfileLoadTask profileLoadTask) {
        membershipCardFragment.detailsRepository = profileLoadTask;
    }

    public static void injectMemberDataHandler(MembershipCardFragment membershipCardFragment, UserStateSaver userStateSaver) {
        membershipCardFragment.memberDataHandler = userStateSaver;
    }
}
