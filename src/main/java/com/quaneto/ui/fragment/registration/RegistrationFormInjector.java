package com.quaneto.ui.fragment.registration;

import com.quaneto.network.request.CompanyRegistrationRequest;
import com.quaneto.upload.request.CropUploadRequest;

import e.b_2;

public final class RegistrationFormInjector
    implements b_2<RegistrationFormFragment> {
  /**
   * Sets the uploader that onFileReady runs with uploadCallback.
   */
  public static void injectImageUploader(RegistrationFormFragment instance,
      CropUploadRequest imageUploader) {
    instance.imageUploader = imageUploader;
  }

  /**
   * Sets the request that submitForm fills with the organization id and form body.
   */
  public static void injectSubmitter(RegistrationFormFragment instance,
      CompanyRegistrationRequest registrationSubmitter) {
    instance.registrationSubmitter = registrationSubmitter;
  }
}
