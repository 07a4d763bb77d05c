/*
 * Stateless factory methods that turn already resolved dependencies into a JoinCommunityAction and
 * a ContactSupportPresenter. Each call builds a new object, and any sharing comes from the
 * memoized providers that call these methods.
 */
package com.quaneto.presentation.di.component.contactsupport;

import com.quaneto.cache.ConfigurationCache;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.join.action.JoinCommunityAction;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.ui.fragment.contact_support.ContactSupportPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public class ContactSupportModule {
  public ContactSupportModule() {
  }

    JoinCommunityAction provideSupportInteractor(CommunityJoinApi communityJoinApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new JoinCommunityAction(communityJoinApi, threadExecutor, postExecutionThread);
    }

    /**
     * The presenter receives the join action, the ConnectivityProvider and the ConfigurationCache
     * in that constructor order.
     */
    ContactSupportPresenter provideContactSupportPresenter(JoinCommunityAction supportInteractor,
                                                           ConnectivityProvider serverService, ConfigurationCache configuration) {
        return new ContactSupportPresenter(supportInteractor, serverService, configuration);
    }
}
