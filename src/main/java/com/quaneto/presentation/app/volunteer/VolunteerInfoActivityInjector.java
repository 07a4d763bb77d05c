/*
 * Dagger members injector for `VolunteerInfoActivity`. It fills six of the activity's fields, each
 * from its own provider, with one static setter per field. The setters write package-private
 * fields, so this class must share the activity's package.
 */
package com.quaneto.presentation.app.volunteer;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerDetailRequest;
import com.quaneto.network.request.VolunteerRequest;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteerInfoActivityInjector implements MembersInjector<VolunteerInfoActivity> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<FetchCommunityDetailsTask> volunteerLoaderProvider;
  private final Provider<VolunteerRequest> acceptServiceProvider;
  private final Provider<VolunteerDetailRequest> joinServiceProvider;
  private final Provider<EntityStatusRequest> leaveServiceProvider;
  private final Provider<RecordLoader> deleteLoaderProvider;

  /**
   * Only stores the six providers. Each one is called once per `injectMembers` call.
   */
  public VolunteerInfoActivityInjector(Provider<CleverTapEventLogger> eventTrackerProvider, Provider<FetchCommunityDetailsTask> volunteerLoaderProvider, Provider<VolunteerRequest> acceptServiceProvider, Provider<VolunteerDetailRequest> joinServiceProvider, Provider<EntityStatusRequest> leaveServiceProvider, Provider<RecordLoader> deleteLoaderProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.volunteerLoaderProvider = volunteerLoaderProvider;
    this.acceptServiceProvider = acceptServiceProvider;
    this.joinServiceProvider = joinServiceProvider;
    this.leaveServiceProvider = leaveServiceProvider;
    this.deleteLoaderProvider = deleteLoaderProvider;
  }

  @Override
  public void injectMembers(VolunteerInfoActivity instance) {
    injectEventTracker(instance, eventTrackerProvider.get());
    injectVolunteerLoader(instance, volunteerLoaderProvider.get());
    injectAcceptService(instance, acceptServiceProvider.get());
    injectJoinService(instance, joinServiceProvider.get());
    injectLeaveService(instance, leaveServiceProvider.get());
    injectDeleteLoader(instance, deleteLoaderProvider.get());
  }

  /**
   * The logger goes into the activity field named `analytics`, not `eventTracker`.
   */
  public static void injectEventTracker(VolunteerInfoActivity instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectVolunteerLoader(VolunteerInfoActivity instance,
      FetchCommunityDetailsTask volunteerLoader) {
    instance.volunteerLoader = volunteerLoader;
  }

  public static void injectAcceptService(VolunteerInfoActivity instance,
      VolunteerRequest acceptService) {
    instance.acceptService = acceptService;
  }

  public static void injectJoinService(VolunteerInfoActivity instance,
      VolunteerDetailRequest joinService) {
    instance.joinService = joinService;
  }

  public static void injectLeaveService(VolunteerInfoActivity instance,
      EntityStatusRequest leaveService) {
    instance.leaveService = leaveService;
  }

  public static void injectDeleteLoader(VolunteerInfoActivity instance, RecordLoader deleteLoader) {
    instance.deleteLoader = deleteLoader;
  }
}
