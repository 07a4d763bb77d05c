package com.quaneto.community.edit;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.usecase.feature.community.task.FetchCommunityTask;
import com.quaneto.usecase.feature.community.task.RemoveCommunityTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

/**
 * Assigns each injectable presenter field directly, so those fields are package-private. The
 * constructor calls the injection before it builds ImageUploader, which takes fileUploadRequest
 * and streamRequest as they stand at that point.
 */
public final class CommunityEditPresenter_MembersInjector implements b_2<CommunityEditPresenter> {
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
}
