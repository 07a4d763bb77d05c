package com.quaneto.ui.fragment;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.recommendations.RecommendedItemsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForYouFragmentMembersInjector implements MembersInjector<ForYouFragment> {
  private final Provider<RecommendedItemsRequest> presenterProvider;
  private final Provider<OrganizationCountRequest> dataSourceProvider;
  private final Provider<CleverTapEventLogger> trackerProvider;

  public ForYouFragmentMembersInjector(Provider<RecommendedItemsRequest> presenterProvider, Provider<OrganizationCountRequest> dataSourceProvider, Provider<CleverTapEventLogger> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPresenter(ForYouFragment instance, RecommendedItemsRequest presenter) {
    instance.recommendationsUseCase = presenter;
  }

  public static void injectDataSource(ForYouFragment instance, OrganizationCountRequest dataSource) {
    instance.organizationCountRequest = dataSource;
  }

  public static void injectTracker(ForYouFragment instance, CleverTapEventLogger tracker) {
    instance.eventLogger = tracker;
  }
}
