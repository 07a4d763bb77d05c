package com.quaneto.presentation.app.volunteer;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerDetailRequest;
import com.quaneto.network.request.VolunteerRequest;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of VolunteerInfoActivity. Several method names differ from the field
 * they write, so match each method by the field it assigns.
 */
public final class VolunteerInfoActivityInjector implements MembersInjector<VolunteerInfoActivity> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<FetchCommunityDetailsTask> volunteerUseCaseProvider;
  private final Provider<VolunteerRequest> analyticsUseCaseProvider;
  private final Provider<VolunteerDetailRequest> sharedUseCaseProvider;
  private final Provider<EntityStatusRequest> infoUseCaseProvider;
  private final Provider<RecordLoader> eventLoggerProvider;

  public VolunteerInfoActivityInjector(Provider<CleverTapEventLogger> eventTrackerProvider, Provider<FetchCommunityDetailsTask> volunteerUseCaseProvider, Provider<VolunteerRequest> analyticsUseCaseProvider, Provider<VolunteerDetailRequest> sharedUseCaseProvider, Provider<EntityStatusRequest> infoUseCaseProvider, Provider<RecordLoader> eventLoggerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.volunteerUseCaseProvider = volunteerUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.sharedUseCaseProvider = sharedUseCaseProvider;
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public void injectMembers(VolunteerInfoActivity instance) {
    injectEventTracker(instance, eventTrackerProvider.get());
    injectVolunteerUseCase(instance, volunteerUseCaseProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    injectSharedUseCase(instance, sharedUseCaseProvider.get());
    injectInfoUseCase(instance, infoUseCaseProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  public static void injectEventTracker(VolunteerInfoActivity instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectVolunteerUseCase(VolunteerInfoActivity instance,
      FetchCommunityDetailsTask volunteerLoader) {
    instance.volunteerLoader = volunteerLoader;
  }

  /**
   * This method writes acceptService, and later calls replace the previous value.
   */
  public static void injectAnalyticsUseCase(VolunteerInfoActivity instance,
      VolunteerRequest acceptService) {
    instance.acceptService = acceptService;
  }

  public static void injectSharedUseCase(VolunteerInfoActivity instance,
      VolunteerDetailRequest joinService) {
    instance.joinService = joinService;
  }

  public static void injectInfoUseCase(VolunteerInfoActivity instance,
      EntityStatusRequest leaveService) {
    instance.leaveService = leaveService;
  }

  public static void injectEventLogger(VolunteerInfoActivity instance, RecordLoader eventLogger) {
    instance.deleteLoader = eventLogger;
  }
}
