/*
 * Fills the recommendations screen's three injected fields from providers. injectMembers asks each
 * provider for an instance once per call, in a fixed order, and passes it to a static setter that
 * writes the package-visible field directly.
 */
package com.quaneto.ui.fragment;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.recommendations.RecommendedItemsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForYouFragmentMembersInjector implements MembersInjector<ForYouFragment> {
  /**
   * Providers are kept instead of instances, so every injectMembers call uses whatever each
   * provider returns at that moment.
   */
  private final Provider<RecommendedItemsRequest> recommendationsUseCaseProvider;
  private final Provider<OrganizationCountRequest> organizationCountRequestProvider;
  private final Provider<CleverTapEventLogger> eventLoggerProvider;

  public ForYouFragmentMembersInjector(Provider<RecommendedItemsRequest> recommendationsUseCaseProvider, Provider<OrganizationCountRequest> organizationCountRequestProvider, Provider<CleverTapEventLogger> eventLoggerProvider) {
    this.recommendationsUseCaseProvider = recommendationsUseCaseProvider;
    this.organizationCountRequestProvider = organizationCountRequestProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    injectRecommendationsUseCase(instance, recommendationsUseCaseProvider.get());
    injectOrganizationCountRequest(instance, organizationCountRequestProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The static setters let a single field be set without going through a provider. They compile
   * only because the fields have no access modifier and this class is in the same package.
   */
  public static void injectRecommendationsUseCase(ForYouFragment instance, RecommendedItemsRequest recommendationsUseCase) {
    instance.recommendationsUseCase = recommendationsUseCase;
  }

  public static void injectOrganizationCountRequest(ForYouFragment instance, OrganizationCountRequest organizationCountRequest) {
    instance.organizationCountRequest = organizationCountRequest;
  }

  public static void injectEventLogger(ForYouFragment instance, CleverTapEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
