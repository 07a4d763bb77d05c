/*
 * Fills five fields on LicenseFormFragment, each from its own Provider: an image upload request, a
 * license creator, a license updater, a club organizations request and an organization request.
 * injectMembers fetches one instance from every provider per call, in constructor order, and
 * writes each through a static helper that assigns the field directly. Each helper can also be
 * called alone to set a single field.
 */
package com.quaneto.ui.fragment.licenseform;

import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.submissions.LicenseCreator;
import com.quaneto.submissions.LicenseUpdater;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.quaneto.api.request.OrganizationRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterFactories_MembersInjector
    implements MembersInjector<LicenseFormFragment> {
  private final Provider<CropUploadRequest> uploadImageHandlerProvider;
  private final Provider<LicenseCreator> licenseCreatorProvider;
  private final Provider<LicenseUpdater> licenseUpdaterProvider;
  /**
   * Its ClubOrganizationsRequest ends up in the fragment's licenseRepository field.
   */
  private final Provider<ClubOrganizationsRequest> licenseRepositoryProvider;
  /**
   * Its OrganizationRequest ends up in the fragment's feedLoader field.
   */
  private final Provider<OrganizationRequest> feedLoaderProvider;

  /**
   * All five providers are kept as given; none is asked for an instance here.
   */
  public PresenterFactories_MembersInjector(Provider<CropUploadRequest> uploadImageHandlerProvider, Provider<LicenseCreator> licenseCreatorProvider, Provider<LicenseUpdater> licenseUpdaterProvider, Provider<ClubOrganizationsRequest> licenseRepositoryProvider, Provider<OrganizationRequest> feedLoaderProvider) {
    this.uploadImageHandlerProvider = uploadImageHandlerProvider;
    this.licenseCreatorProvider = licenseCreatorProvider;
    this.licenseUpdaterProvider = licenseUpdaterProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.feedLoaderProvider = feedLoaderProvider;
  }

  @Override
  public void injectMembers(LicenseFormFragment instance) {
    // get is called once per provider on each injectMembers call, so whether instances are shared
    // across calls depends on the providers.
    injectUploadImageHandler(instance, uploadImageHandlerProvider.get());
    injectLicenseCreator(instance, licenseCreatorProvider.get());
    injectLicenseUpdater(instance, licenseUpdaterProvider.get());
    injectLicenseRepository(instance, licenseRepositoryProvider.get());
    injectFeedLoader(instance, feedLoaderProvider.get());
  }

  public static void injectUploadImageHandler(LicenseFormFragment instance,
      CropUploadRequest uploadImageHandler) {
    instance.uploadImageHandler = uploadImageHandler;
  }

  public static void injectLicenseCreator(LicenseFormFragment instance,
      LicenseCreator licenseCreator) {
    instance.licenseCreator = licenseCreator;
  }

  public static void injectLicenseUpdater(LicenseFormFragment instance,
      LicenseUpdater licenseUpdater) {
    instance.licenseUpdater = licenseUpdater;
  }

  public static void injectLicenseRepository(LicenseFormFragment instance,
      ClubOrganizationsRequest licenseRepository) {
    instance.licenseRepository = licenseRepository;
  }

  public static void injectFeedLoader(LicenseFormFragment instance, OrganizationRequest feedLoader) {
    instance.feedLoader = feedLoader;
  }
}
