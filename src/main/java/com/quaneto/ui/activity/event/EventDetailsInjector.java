package com.quaneto.ui.activity.event;

import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.events.calls.AttendEventCall;
import com.quaneto.events.calls.CancelAttendanceCall;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.query.entity.KeyedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of EventDetailsActivity; each inject method sets the field of its parameter type.
 */
public final class EventDetailsInjector implements MembersInjector<EventDetailsActivity> {
  private final Provider<AttendEventCall> signUpUseCaseProvider;
  private final Provider<CancelAttendanceCall> cancelSignUpUseCaseProvider;
  private final Provider<KeyedEntityLoader> feedItemRepositoryProvider;
  private final Provider<ReportPanelController> abuseHandlerProvider;
  private final Provider<ConnectivityProvider> connectivityMonitorProvider;
  private final Provider<com.quaneto.query.remote.removal.RecordLoader> apiCallerProvider;
  private final Provider<CleverTapEventLogger> analyticsTrackerProvider;
  private final Provider<ActionSelectionTask> pinUseCaseProvider;

  public EventDetailsInjector(Provider<AttendEventCall> signUpUseCaseProvider, Provider<CancelAttendanceCall> cancelSignUpUseCaseProvider, Provider<KeyedEntityLoader> feedItemRepositoryProvider, Provider<ReportPanelController> abuseHandlerProvider, Provider<ConnectivityProvider> connectivityMonitorProvider, Provider<com.quaneto.query.remote.removal.RecordLoader> apiCallerProvider, Provider<CleverTapEventLogger> analyticsTrackerProvider, Provider<ActionSelectionTask> pinUseCaseProvider) {
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.cancelSignUpUseCaseProvider = cancelSignUpUseCaseProvider;
    this.feedItemRepositoryProvider = feedItemRepositoryProvider;
    this.abuseHandlerProvider = abuseHandlerProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.pinUseCaseProvider = pinUseCaseProvider;
  }

  @Override
  public void injectMembers(EventDetailsActivity instance) {
    injectCache(instance, signUpUseCaseProvider.get());
    injectNavigator(instance, cancelSignUpUseCaseProvider.get());
    injectAnalytics(instance, feedItemRepositoryProvider.get());
    injectSessionStore(instance, abuseHandlerProvider.get());
    injectNavigator(instance, connectivityMonitorProvider.get());
    injectCache(instance, apiCallerProvider.get());
    injectTracker(instance, analyticsTrackerProvider.get());
    injectCache(instance, pinUseCaseProvider.get());
  }

  public static void injectCache(EventDetailsActivity instance, AttendEventCall signUpUseCase) {
    instance.signUpUseCase = signUpUseCase;
  }

  public static void injectNavigator(EventDetailsActivity instance, CancelAttendanceCall cancelSignUpUseCase) {
    instance.cancelSignUpUseCase = cancelSignUpUseCase;
  }

  public static void injectAnalytics(EventDetailsActivity instance, KeyedEntityLoader feedItemRepository) {
    instance.feedItemRepository = feedItemRepository;
  }

  public static void injectSessionStore(EventDetailsActivity instance, ReportPanelController abuseHandler) {
    instance.abuseHandler = abuseHandler;
  }

  public static void injectNavigator(EventDetailsActivity instance, ConnectivityProvider connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectCache(EventDetailsActivity instance, com.quaneto.query.remote.removal.RecordLoader apiCaller) {
    instance.apiCaller = apiCaller;
  }

  public static void injectTracker(EventDetailsActivity instance, CleverTapEventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectCache(EventDetailsActivity instance, ActionSelectionTask pinUseCase) {
    instance.pinUseCase = pinUseCase;
  }
}
