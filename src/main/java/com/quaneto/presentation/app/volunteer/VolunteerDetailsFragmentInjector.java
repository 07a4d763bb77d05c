/*
 * Dagger members injector for `VolunteerDetailsFragment`. Its `injectMembers` fills all eight
 * `@Inject` fields, each from its own provider. The static `inject*` methods set one field each
 * and are what `injectMembers` calls. The fields are package-private, which is why this class must
 * stay in the fragment's package.
 */
package com.quaneto.presentation.app.volunteer;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.presenter.VolunteerPresenter;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one provider per injected field. Whether `get()` returns a new or a shared object depends
 * on how each binding is declared.
 */
public final class VolunteerDetailsFragmentInjector implements MembersInjector<VolunteerDetailsFragment> {
  private final Provider<VolunteerPresenter> deepLinkResolverProvider;
  private final Provider<KeyedEntityLoader> likeUseCaseProvider;
  private final Provider<EventSearchTask> feedUseCaseProvider;
  private final Provider<ConnectivityProvider> connectivityMonitorProvider;
  private final Provider<UpdateModelTask> voteTaskProvider;
  private final Provider<LikeSearchLoader> postUseCaseProvider;
  private final Provider<ContentSearchLoader> postRemoveUseCaseProvider;
  private final Provider<FetchCommunityDetailsTask> volunteerLoadUseCaseProvider;

  /**
   * Takes the providers in field order and only stores them. No provider is called until
   * `injectMembers` runs.
   */
  public VolunteerDetailsFragmentInjector(Provider<VolunteerPresenter> deepLinkResolverProvider, Provider<KeyedEntityLoader> likeUseCaseProvider, Provider<EventSearchTask> feedUseCaseProvider, Provider<ConnectivityProvider> connectivityMonitorProvider, Provider<UpdateModelTask> voteTaskProvider, Provider<LikeSearchLoader> postUseCaseProvider, Provider<ContentSearchLoader> postRemoveUseCaseProvider, Provider<FetchCommunityDetailsTask> volunteerLoadUseCaseProvider) {
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.voteTaskProvider = voteTaskProvider;
    this.postUseCaseProvider = postUseCaseProvider;
    this.postRemoveUseCaseProvider = postRemoveUseCaseProvider;
    this.volunteerLoadUseCaseProvider = volunteerLoadUseCaseProvider;
  }

  @Override
  public void injectMembers(VolunteerDetailsFragment instance) {
    injectDeepLinkResolver(instance, deepLinkResolverProvider.get());
    injectLikeUseCase(instance, likeUseCaseProvider.get());
    injectFeedUseCase(instance, feedUseCaseProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    injectVoteTask(instance, voteTaskProvider.get());
    injectPostUseCase(instance, postUseCaseProvider.get());
    injectPostRemoveUseCase(instance, postRemoveUseCaseProvider.get());
    injectVolunteerLoadUseCase(instance, volunteerLoadUseCaseProvider.get());
  }

  /**
   * Each static setter writes one field directly and does not check for null.
   */
  public static void injectDeepLinkResolver(VolunteerDetailsFragment instance,
      VolunteerPresenter deepLinkResolver) {
    instance.deepLinkResolver = deepLinkResolver;
  }

  public static void injectLikeUseCase(VolunteerDetailsFragment instance,
      KeyedEntityLoader likeUseCase) {
    instance.likeUseCase = likeUseCase;
  }

  public static void injectFeedUseCase(VolunteerDetailsFragment instance,
      EventSearchTask feedUseCase) {
    instance.feedUseCase = feedUseCase;
  }

  public static void injectConnectivityMonitor(VolunteerDetailsFragment instance,
      ConnectivityProvider connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectVoteTask(VolunteerDetailsFragment instance,
      UpdateModelTask voteTask) {
    instance.voteTask = voteTask;
  }

  public static void injectPostUseCase(VolunteerDetailsFragment instance,
      LikeSearchLoader postUseCase) {
    instance.postUseCase = postUseCase;
  }

  public static void injectPostRemoveUseCase(VolunteerDetailsFragment instance,
      ContentSearchLoader postRemoveUseCase) {
    instance.postRemoveUseCase = postRemoveUseCase;
  }

  public static void injectVolunteerLoadUseCase(VolunteerDetailsFragment instance,
      FetchCommunityDetailsTask volunteerLoadUseCase) {
    instance.volunteerLoadUseCase = volunteerLoadUseCase;
  }
}
