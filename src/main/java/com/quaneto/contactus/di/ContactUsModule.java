/*
 * Constructs the Contact Us use case and presenter. provideContactUsUseCase wraps the membership
 * API and the two thread handles in a MembershipAction, and provideContactUsPresenter pairs such
 * an action with a ConnectivityProvider. Both methods build a new object on each call and keep no
 * state.
 */
package com.quaneto.contactus.di;

import com.quaneto.presentation.app.onboarding.contactus.ContactUsPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.community.membership.action.MembershipAction;

/**
 * Dependency Injection module for Contact Us Component.
 */
public class ContactUsModule {

    MembershipAction provideContactUsUseCase(CommunityMembershipApi communityMembershipApi,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {

        return new MembershipAction(communityMembershipApi, threadExecutor, postExecutionThread);
    }

    ContactUsPresenter provideContactUsPresenter(MembershipAction membershipAction,
                                                 ConnectivityProvider connectivityProvider) {

        return new ContactUsPresenter(membershipAction, connectivityProvider);
    }
}
