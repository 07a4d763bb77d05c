/*
 * Sets the two injected request fields of the registration form fragment: injectMembers takes one
 * object from each provider, the uploader first and then the submitter, and passes each to a
 * static helper that assigns the package-private field directly, so either field can also be set
 * alone.
 */
package com.quaneto.ui.fragment.registration;

import com.quaneto.network.request.CompanyRegistrationRequest;
import com.quaneto.upload.request.CropUploadRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegistrationFormInjector
    implements MembersInjector<RegistrationFormFragment> {
  private final Provider<CropUploadRequest> imageUploaderProvider;
  private final Provider<CompanyRegistrationRequest> submitterProvider;

  public RegistrationFormInjector(Provider<CropUploadRequest> imageUploaderProvider, Provider<CompanyRegistrationRequest> submitterProvider) {
    this.imageUploaderProvider = imageUploaderProvider;
    this.submitterProvider = submitterProvider;
  }

  @Override
  public void injectMembers(RegistrationFormFragment instance) {
    injectImageUploader(instance, imageUploaderProvider.get());
    injectSubmitter(instance, submitterProvider.get());
  }

  public static void injectImageUploader(RegistrationFormFragment instance,
      CropUploadRequest imageUploader) {
    instance.imageUploader = imageUploader;
  }

  public static void injectSubmitter(RegistrationFormFragment instance,
      CompanyRegistrationRequest registrationSubmitter) {
    instance.registrationSubmitter = registrationSubmitter;
  }
}
