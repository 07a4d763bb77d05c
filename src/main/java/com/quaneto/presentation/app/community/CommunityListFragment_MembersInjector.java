/*
 * Dagger members injector for CommunityListFragment: it keeps one provider per task and, on each
 * injectMembers call, takes an instance from each provider and writes it straight into the
 * fragment's package-private fields.
 */
package com.quaneto.presentation.app.community;

import com.quaneto.usecase.feature.community.task.FetchCommunityPageTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {
  private final Provider<FetchCommunityPageTask> communityListUseCaseProvider;
  private final Provider<SearchCommunitiesTask> joinCommunityUseCaseProvider;

  public CommunityListFragment_MembersInjector(Provider<FetchCommunityPageTask> communityListUseCaseProvider, Provider<SearchCommunitiesTask> joinCommunityUseCaseProvider) {
    this.communityListUseCaseProvider = communityListUseCaseProvider;
    this.joinCommunityUseCaseProvider = joinCommunityUseCaseProvider;
  }

  @Override
  public void injectMembers(CommunityListFragment instance) {
    // Both fields must be filled before the fragment's scroll listeners run, and the inject call
    // in the fragment's onCreate does that.
    injectCommunityListUseCase(instance, communityListUseCaseProvider.get());
    injectJoinCommunityUseCase(instance, joinCommunityUseCaseProvider.get());
  }


  /**
   * Static setters assign one field each, without needing an injector instance.
   */
  public static void injectCommunityListUseCase(
      CommunityListFragment instance, FetchCommunityPageTask communityListUseCase) {
    instance.communityListUseCase = communityListUseCase;
  }

  public static void injectJoinCommunityUseCase(
      CommunityListFragment instance, SearchCommunitiesTask joinCommunityUseCase) {
    instance.joinCommunityUseCase = joinCommunityUseCase;
  }
}
