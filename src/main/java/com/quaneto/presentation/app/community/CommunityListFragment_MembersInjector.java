package com.quaneto.presentation.app.community;

import com.quaneto.usecase.feature.community.task.FetchCommunityPageTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import dagger.MembersInjector;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {

  /**
   * These fields are package-private, so generated injection can set them from outside the class
   * during onCreate.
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
