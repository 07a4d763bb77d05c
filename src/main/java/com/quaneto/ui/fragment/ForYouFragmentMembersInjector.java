package com.quaneto.ui.fragment;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.data.api.recommendations.RecommendationsUseCase;

import e.b_2;

public final class ForYouFragmentMembersInjector implements b_2<ForYouFragment> {
  public static void injectPresenter(ForYouFragment instance, RecommendationsUseCase presenter) {
    instance.recommendationsUseCase = presenter;
  }

  public static void injectDataSource(ForYouFragment instance, OrganizationCountRequest dataSource) {
    instance.organizationCountRequest = dataSource;
  }

  public static void injectTracker(ForYouFragment instance, CleverTapEventLogger tracker) {
    instance.eventLogger = tracker;
  }
}
