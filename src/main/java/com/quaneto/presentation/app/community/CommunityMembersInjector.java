/*
 * Fills the injected fields of a CommunityDetailsFragment from eleven providers, implementing the
 * Dagger MembersInjector contract. The constructor only stores the providers. Each injectMembers
 * call asks every provider for a value at that moment and writes it through the matching static
 * setter, in the same order as the constructor parameters.
 */
package com.quaneto.presentation.app.community;

import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.LeaveCommunityTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.network.request.EntityByIdRequest;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.presenter.VolunteerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state apart from the providers, so one instance can inject any number of fragments.
 */
public final class CommunityMembersInjector implements MembersInjector<CommunityDetailsFragment> {
  /**
   * The providers are kept rather than their values, so every injection gets whatever each
   * provider hands out at that time, which may be a new object or a shared one depending on its
   * binding.
   */
  private final Provider<FetchCommunityDetailsTask> groupDetailUseCaseProvider;
  private final Provider<VolunteerPresenter> deepLinkResolverProvider;
  private final Provider<KeyedEntityLoader> likeUseCaseProvider;
  private final Provider<EventSearchTask> feedLoaderProvider;
  private final Provider<ConnectivityProvider> connectivityObserverProvider;
  private final Provider<UpdateModelTask> voteTaskProvider;
  private final Provider<LikeSearchLoader> likePostUseCaseProvider;
  private final Provider<ContentSearchLoader> unlikePostUseCaseProvider;
  private final Provider<EntityByIdRequest> communityRequestProvider;
  private final Provider<MuteCommunityTask> joinGroupUseCaseProvider;
  private final Provider<LeaveCommunityTask> leaveGroupUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public CommunityMembersInjector(Provider<FetchCommunityDetailsTask> groupDetailUseCaseProvider, Provider<VolunteerPresenter> deepLinkResolverProvider, Provider<KeyedEntityLoader> likeUseCaseProvider, Provider<EventSearchTask> feedLoaderProvider, Provider<ConnectivityProvider> connectivityObserverProvider, Provider<UpdateModelTask> voteTaskProvider, Provider<LikeSearchLoader> likePostUseCaseProvider, Provider<ContentSearchLoader> unlikePostUseCaseProvider, Provider<EntityByIdRequest> communityRequestProvider, Provider<MuteCommunityTask> joinGroupUseCaseProvider, Provider<LeaveCommunityTask> leaveGroupUseCaseProvider) {
    this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.voteTaskProvider = voteTaskProvider;
    this.likePostUseCaseProvider = likePostUseCaseProvider;
    this.unlikePostUseCaseProvider = unlikePostUseCaseProvider;
    this.communityRequestProvider = communityRequestProvider;
    this.joinGroupUseCaseProvider = joinGroupUseCaseProvider;
    this.leaveGroupUseCaseProvider = leaveGroupUseCaseProvider;
  }

  @Override
  public void injectMembers(CommunityDetailsFragment instance) {
    // Calls get once per provider for each fragment. If one provider throws, the fields before it
    // are already set and the fields after it stay unset.
    injectGroupDetailUseCase(instance, groupDetailUseCaseProvider.get());
    injectDeepLinkResolver(instance, deepLinkResolverProvider.get());
    injectLikeUseCase(instance, likeUseCaseProvider.get());
    injectFeedLoader(instance, feedLoaderProvider.get());
    injectConnectivityObserver(instance, connectivityObserverProvider.get());
    injectVoteTask(instance, voteTaskProvider.get());
    injectLikePostUseCase(instance, likePostUseCaseProvider.get());
    injectUnlikePostUseCase(instance, unlikePostUseCaseProvider.get());
    injectCommunityRequest(instance, communityRequestProvider.get());
    injectJoinGroupUseCase(instance, joinGroupUseCaseProvider.get());
    injectLeaveGroupUseCase(instance, leaveGroupUseCaseProvider.get());
  }

  /**
   * These static setters write the fragment's fields directly, so those fields cannot be private.
   * Generated components can also call a setter on its own, without going through injectMembers.
   */
  public static void injectGroupDetailUseCase(CommunityDetailsFragment instance,
      FetchCommunityDetailsTask groupDetailUseCase) {
    instance.groupDetailUseCase = groupDetailUseCase;
  }

  public static void injectDeepLinkResolver(CommunityDetailsFragment instance,
      VolunteerPresenter deepLinkResolver) {
    instance.deepLinkResolver = deepLinkResolver;
  }

  public static void injectLikeUseCase(CommunityDetailsFragment instance,
      KeyedEntityLoader likeUseCase) {
    instance.likeUseCase = likeUseCase;
  }

  public static void injectFeedLoader(CommunityDetailsFragment instance, EventSearchTask feedLoader) {
    instance.feedLoader = feedLoader;
  }

  public static void injectConnectivityObserver(CommunityDetailsFragment instance, ConnectivityProvider connectivityObserver) {
    instance.connectivityObserver = connectivityObserver;
  }

  public static void injectVoteTask(CommunityDetailsFragment instance, UpdateModelTask voteTask) {
    instance.voteTask = voteTask;
  }

  public static void injectLikePostUseCase(CommunityDetailsFragment instance, LikeSearchLoader likePostUseCase) {
    instance.likePostUseCase = likePostUseCase;
  }

  public static void injectUnlikePostUseCase(CommunityDetailsFragment instance,
      ContentSearchLoader unlikePostUseCase) {
    instance.unlikePostUseCase = unlikePostUseCase;
  }

  public static void injectCommunityRequest(CommunityDetailsFragment instance,
      EntityByIdRequest communityRequest) {
    instance.communityRequest = communityRequest;
  }

  public static void injectJoinGroupUseCase(CommunityDetailsFragment instance,
      MuteCommunityTask joinGroupUseCase) {
    instance.joinGroupUseCase = joinGroupUseCase;
  }


  /**
   * This setter runs last in injectMembers, so the field is set only when every earlier provider
   * has returned.
   */
  public static void injectLeaveGroupUseCase(CommunityDetailsFragment instance, LeaveCommunityTask leaveGroupUseCase) {
    instance.leaveGroupUseCase = leaveGroupUseCase;
  }
}
