/*
 * Writes presenter, fileUploadTask and cropUploadRequest of AmbulanceMembershipFormActivity
 * through three static setters. As a MembersInjector it holds only a presenter provider, so the
 * other two fields need direct setter calls, which AmbulanceMembershipComponent.inject makes.
 */
package com.quaneto.ui.activity.ambulance_membership_form;

import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.upload.request.CropUploadRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private presenter, profile upload task and photo upload request of
 * AmbulanceMembershipFormActivity.
 */
public final class AmbulanceMembershipFormActivityInjector implements MembersInjector<AmbulanceMembershipFormActivity> {
  private final Provider<AmbulanceMembershipPresenter> presenterProvider;

  public AmbulanceMembershipFormActivityInjector(Provider<AmbulanceMembershipPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AmbulanceMembershipFormActivity instance) {
    // Only the presenter comes from a provider; fileUploadTask and cropUploadRequest keep whatever
    // values they already had.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AmbulanceMembershipFormActivity instance,
      AmbulanceMembershipPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFileUploadTask(AmbulanceMembershipFormActivity instance,
      UploadFileTask fileUploadTask) {
    instance.fileUploadTask = fileUploadTask;
  }

  public static void injectCropUploadRequest(AmbulanceMembershipFormActivity instance,
      CropUploadRequest cropUploadRequest) {
    instance.cropUploadRequest = cropUploadRequest;
  }
}
