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
 * Sets CommunityDetailsFragment's injected fields one at a time. Each method only assigns the
 * given object to a single field.
 */
public final class CommunityMembersInjector implements MembersInjector<CommunityDetailsFragment> {
  private final Provider<FetchCommunityDetailsTask> groupDetailUseCaseProvider;
  private final Provider<VolunteerPresenter> preferencesProvider;
  private final Provider<KeyedEntityLoader> groupRepositoryProvider;
  private final Provider<EventSearchTask> feedLoaderProvider;
  private final Provider<ConnectivityProvider> networkClientProvider;
  private final Provider<UpdateModelTask> updateModelProvider;
  private final Provider<LikeSearchLoader> likeSearchProvider;
  private final Provider<ContentSearchLoader> contentSearchProvider;
  private final Provider<EntityByIdRequest> feedRepositoryProvider;
  private final Provider<MuteCommunityTask> abuseHelperProvider;
  private final Provider<LeaveCommunityTask> leaveGroupUseCaseProvider;

  public CommunityMembersInjector(Provider<FetchCommunityDetailsTask> groupDetailUseCaseProvider, Provider<VolunteerPresenter> preferencesProvider, Provider<KeyedEntityLoader> groupRepositoryProvider, Provider<EventSearchTask> feedLoaderProvider, Provider<ConnectivityProvider> networkClientProvider, Provider<UpdateModelTask> updateModelProvider, Provider<LikeSearchLoader> likeSearchProvider, Provider<ContentSearchLoader> contentSearchProvider, Provider<EntityByIdRequest> feedRepositoryProvider, Provider<MuteCommunityTask> abuseHelperProvider, Provider<LeaveCommunityTask> leaveGroupUseCaseProvider) {
    this.groupDetailUseCaseProvider = groupDetailUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.feedLoaderProvider = feedLoaderProvider;
    this.networkClientProvider = networkClientProvider;
    this.updateModelProvider = updateModelProvider;
    this.likeSearchProvider = likeSearchProvider;
    this.contentSearchProvider = contentSearchProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.abuseHelperProvider = abuseHelperProvider;
    this.leaveGroupUseCaseProvider = leaveGroupUseCaseProvider;
  }

  @Override
  public void injectMembers(CommunityDetailsFragment instance) {
    injectGroupDetailUseCase(instance, groupDetailUseCaseProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGroupRepository(instance, groupRepositoryProvider.get());
    injectFeedLoader(instance, feedLoaderProvider.get());
    injectNetworkClient(instance, networkClientProvider.get());
    injectUpdateModel(instance, updateModelProvider.get());
    injectLikeSearch(instance, likeSearchProvider.get());
    injectContentSearch(instance, contentSearchProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectAbuseHelper(instance, abuseHelperProvider.get());
    injectLeaveGroupUseCase(instance, leaveGroupUseCaseProvider.get());
  }

  /**
   * The method and parameter names do not decide the target; the assignment below does. Here that
   * is groupDetailUseCase.
   */
  public static void injectGroupDetailUseCase(CommunityDetailsFragment instance,
      FetchCommunityDetailsTask groupDetailUseCase) {
    instance.groupDetailUseCase = groupDetailUseCase;
  }

  public static void injectPreferences(CommunityDetailsFragment instance,
      VolunteerPresenter preferences) {
    instance.deepLinkResolver = preferences;
  }

  public static void injectGroupRepository(CommunityDetailsFragment instance,
      KeyedEntityLoader groupRepository) {
    instance.likeUseCase = groupRepository;
  }

  public static void injectFeedLoader(CommunityDetailsFragment instance, EventSearchTask feedLoader) {
    instance.feedLoader = feedLoader;
  }

  public static void injectNetworkClient(CommunityDetailsFragment instance, ConnectivityProvider networkClient) {
    instance.connectivityObserver = networkClient;
  }

  public static void injectUpdateModel(CommunityDetailsFragment instance, UpdateModelTask updateModel) {
    instance.analyticsHelper = updateModel;
  }

  public static void injectLikeSearch(CommunityDetailsFragment instance, LikeSearchLoader likeSearch) {
    instance.likePostUseCase = likeSearch;
  }

  public static void injectContentSearch(CommunityDetailsFragment instance,
      ContentSearchLoader contentSearch) {
    instance.unlikePostUseCase = contentSearch;
  }

  public static void injectFeedRepository(CommunityDetailsFragment instance,
      EntityByIdRequest feedRepository) {
    instance.fieldMapper = feedRepository;
  }

  /**
   * Sets joinGroupUseCase from a MuteCommunityTask.
   */
  public static void injectAbuseHelper(CommunityDetailsFragment instance,
      MuteCommunityTask abuseHelper) {
    instance.joinGroupUseCase = abuseHelper;
  }


  /**
   * Sets leaveGroupUseCase from a LeaveCommunityTask.
   */
  public static void injectLeaveGroupUseCase(CommunityDetailsFragment instance, LeaveCommunityTask leaveGroupUseCase) {
    instance.leaveGroupUseCase = leaveGroupUseCase;
  }
}
