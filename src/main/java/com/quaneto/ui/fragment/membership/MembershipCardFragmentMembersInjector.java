/*
 * Dagger members injector that supplies MembershipCardFragment's four dependencies from their
 * providers. injectMembers takes one instance from each provider per call and writes it straight
 * into the fragment's package-private fields. The fragment does not declare those fields private,
 * so this class must live in the same package.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.k.z.list.task.ListTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipCardFragmentMembersInjector implements MembersInjector<MembershipCardFragment> {
    /**
     * There is one provider per injected field, in the same order as the constructor parameters.
     */
    private final Provider<ListTask> membershipCardRepositoryProvider;
    private final Provider<CleverTapEventLogger> eventTrackerProvider;
    private final Provider<ProfileLoadTask> detailsRepositoryProvider;
    private final Provider<UserStateSaver> memberDataHandlerProvider;

    public MembershipCardFragmentMembersInjector(Provider<ListTask> membershipCardRepositoryProvider, Provider<CleverTapEventLogger> eventTrackerProvider, Provider<ProfileLoadTask> detailsRepositoryProvider, Provider<UserStateSaver> memberDataHandlerProvider) {
        this.membershipCardRepositoryProvider = membershipCardRepositoryProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.detailsRepositoryProvider = detailsRepositoryProvider;
        this.memberDataHandlerProvider = memberDataHandlerProvider;
    }

    @Override
    public void injectMembers(MembershipCardFragment instance) {
        // Each provider's get() is called at injection time, so the provider decides whether the
        // fragment receives a shared or a fresh instance.
        injectMembershipCardRepository(instance, membershipCardRepositoryProvider.get());
        injectEventTracker(instance, eventTrackerProvider.get());
        injectDetailsRepository(instance, detailsRepositoryProvider.get());
        injectMemberDataHandler(instance, memberDataHandlerProvider.get());
    }

    /**
     * These helpers are static so a single field can be set without an injector instance; each one
     * simply overwrites whatever the field held.
     */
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
