/*
 * Fills eight package-private fields of EventDetailsActivity from eight providers. They hold the
 * attend call, the cancel-attendance call, a KeyedEntityLoader, a ReportPanelController, a
 * ConnectivityProvider, a RecordLoader, a CleverTapEventLogger and an ActionSelectionTask.
 * injectMembers takes one value from each provider per call, in constructor order, and passes it
 * to a static setter that assigns one field. Each setter can also be called on its own to set a
 * single field.
 */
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
  /**
   * The full package is written out because RecordLoader is not imported here; this is the
   * query.remote.removal type.
   */
  private final Provider<com.quaneto.query.remote.removal.RecordLoader> apiCallerProvider;
  private final Provider<CleverTapEventLogger> analyticsTrackerProvider;
  private final Provider<ActionSelectionTask> pinUseCaseProvider;

  /**
   * All eight provider types differ, so the compiler catches a swapped argument. Adding a second
   * provider of a type already listed would lose that check.
   */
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
    // Each get() runs once per injectMembers call, so injecting again replaces every field with
    // fresh provider results.
    injectSignUpUseCase(instance, signUpUseCaseProvider.get());
    injectCancelSignUpUseCase(instance, cancelSignUpUseCaseProvider.get());
    injectFeedItemRepository(instance, feedItemRepositoryProvider.get());
    injectAbuseHandler(instance, abuseHandlerProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    // The RecordLoader from apiCallerProvider is stored in apiCaller.
    injectApiCaller(instance, apiCallerProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    // No step reads a field set by an earlier one. A new field therefore needs a provider field, a
    // constructor parameter, an assignment, a setter and a call here, added together.
    injectPinUseCase(instance, pinUseCaseProvider.get());
  }

  public static void injectSignUpUseCase(EventDetailsActivity instance, AttendEventCall signUpUseCase) {
    instance.signUpUseCase = signUpUseCase;
  }

  /**
   * Stores the CancelAttendanceCall in cancelSignUpUseCase, which is separate from the
   * AttendEventCall held in signUpUseCase.
   */
  public static void injectCancelSignUpUseCase(EventDetailsActivity instance, CancelAttendanceCall cancelSignUpUseCase) {
    instance.cancelSignUpUseCase = cancelSignUpUseCase;
  }

  public static void injectFeedItemRepository(EventDetailsActivity instance, KeyedEntityLoader feedItemRepository) {
    instance.feedItemRepository = feedItemRepository;
  }

  public static void injectAbuseHandler(EventDetailsActivity instance, ReportPanelController abuseHandler) {
    instance.abuseHandler = abuseHandler;
  }

  public static void injectConnectivityMonitor(EventDetailsActivity instance, ConnectivityProvider connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectApiCaller(EventDetailsActivity instance, com.quaneto.query.remote.removal.RecordLoader apiCaller) {
    instance.apiCaller = apiCaller;
  }

  public static void injectAnalyticsTracker(EventDetailsActivity instance, CleverTapEventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Assigns without a check; a null argument leaves pinUseCase null.
   */
  public static void injectPinUseCase(EventDetailsActivity instance, ActionSelectionTask pinUseCase) {
    instance.pinUseCase = pinUseCase;
  }
}
