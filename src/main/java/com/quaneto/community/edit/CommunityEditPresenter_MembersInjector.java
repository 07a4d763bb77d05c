/*
 * Fills six package-private fields of CommunityEditPresenter from javax.inject providers, so those
 * fields must not be private. The constructor only stores the providers. injectMembers calls get()
 * on each provider every time it runs and passes the value to a static setter for that field.
 * CommunityEditPresenter's constructor reads fileUploadRequest and streamRequest right after its
 * injection call, so both must be set by then.
 */
package com.quaneto.community.edit;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.usecase.feature.community.task.FetchCommunityTask;
import com.quaneto.usecase.feature.community.task.RemoveCommunityTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

public final class CommunityEditPresenter_MembersInjector implements MembersInjector<CommunityEditPresenter> {
  /**
   * Each static setter writes one field directly, so it can also be called on its own with a value
   * obtained elsewhere.
   */
  public static void injectFileUploadRequest(CommunityEditPresenter instance,
      FileUploadRequest fileUploadRequest) {
    instance.fileUploadRequest = fileUploadRequest;
  }

  public static void injectEventLogger(CommunityEditPresenter instance, CleverTapEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectStreamRequest(CommunityEditPresenter instance, StreamRequest streamRequest) {
    instance.streamRequest = streamRequest;
  }

  public static void injectConnectivityProvider(CommunityEditPresenter instance,
      ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  public static void injectFetchCommunityTask(CommunityEditPresenter instance,
      FetchCommunityTask fetchCommunityTask) {
    instance.fetchCommunityTask = fetchCommunityTask;
  }

  public static void injectRemoveCommunityTask(CommunityEditPresenter instance,
      RemoveCommunityTask removeCommunityTask) {
    instance.removeCommunityTask = removeCommunityTask;
  }

  private final javax.inject.Provider<FileUploadRequest> fileUploadRequestProvider;

  private final javax.inject.Provider<CleverTapEventLogger> eventLoggerProvider;

  private final javax.inject.Provider<StreamRequest> streamRequestProvider;

  private final javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider;

  private final javax.inject.Provider<FetchCommunityTask> fetchCommunityTaskProvider;

  private final javax.inject.Provider<RemoveCommunityTask> removeCommunityTaskProvider;

  /**
   * Nothing is fetched here; each provider is asked for its value only when injectMembers runs.
   */
  public CommunityEditPresenter_MembersInjector(javax.inject.Provider<FileUploadRequest> fileUploadRequestProvider, javax.inject.Provider<CleverTapEventLogger> eventLoggerProvider, javax.inject.Provider<StreamRequest> streamRequestProvider, javax.inject.Provider<ConnectivityProvider> connectivityProviderProvider, javax.inject.Provider<FetchCommunityTask> fetchCommunityTaskProvider, javax.inject.Provider<RemoveCommunityTask> removeCommunityTaskProvider) {
    this.fileUploadRequestProvider = fileUploadRequestProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.streamRequestProvider = streamRequestProvider;
    this.connectivityProviderProvider = connectivityProviderProvider;
    this.fetchCommunityTaskProvider = fetchCommunityTaskProvider;
    this.removeCommunityTaskProvider = removeCommunityTaskProvider;
  }

  @Override
  public void injectMembers(CommunityEditPresenter instance) {
    // Values are set in this order: file upload request, event logger, stream request,
    // connectivity provider, then the fetch and remove community tasks.
    injectFileUploadRequest(instance, fileUploadRequestProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectStreamRequest(instance, streamRequestProvider.get());
    injectConnectivityProvider(instance, connectivityProviderProvider.get());
    injectFetchCommunityTask(instance, fetchCommunityTaskProvider.get());
    injectRemoveCommunityTask(instance, removeCommunityTaskProvider.get());
  }
}
