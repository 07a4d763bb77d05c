/*
 * Fills four fields of an EditProfileActivity: a profile details presenter, a file upload task, a
 * country code lookup task and a country code mapper. The constructor keeps one provider for each.
 * injectMembers reads every provider once and passes the value to the static setter of the same
 * type. The setters are public and static, so code without a provider can set a single field
 * directly.
 */
package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.country.lookup.task.CountryCodeTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of EditProfileActivity; each inject method sets the field of its parameter type.
 */
public final class EditProfileActivityInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<ProfileDetailsPresenter> presenterProvider;
  private final Provider<UploadFileTask> profileSaverProvider;
  private final Provider<CountryCodeTask> countryCodeLoaderProvider;
  private final Provider<CountryCodeMapper> countryCodeMapperProvider;

  /**
   * Providers are only stored here; none of them is read until injectMembers runs.
   */
  public EditProfileActivityInjector(Provider<ProfileDetailsPresenter> presenterProvider, Provider<UploadFileTask> profileSaverProvider, Provider<CountryCodeTask> countryCodeLoaderProvider, Provider<CountryCodeMapper> countryCodeMapperProvider) {
    this.presenterProvider = presenterProvider;
    this.profileSaverProvider = profileSaverProvider;
    this.countryCodeLoaderProvider = countryCodeLoaderProvider;
    this.countryCodeMapperProvider = countryCodeMapperProvider;
  }

  /**
   * Presenter first, then the uploader, then the two country code helpers. Because each setter
   * only assigns one field, a later field does not depend on an earlier one being set.
   */
  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectProfileSaver(instance, profileSaverProvider.get());
    injectCountryCodeLoader(instance, countryCodeLoaderProvider.get());
    injectCountryCodeMapper(instance, countryCodeMapperProvider.get());
  }

  public static void injectPresenter(EditProfileActivity instance, ProfileDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the UploadFileTask in profileSaver.
   */
  public static void injectProfileSaver(EditProfileActivity instance, UploadFileTask profileSaver) {
    instance.profileSaver = profileSaver;
  }

  /**
   * Stores the CountryCodeTask in countryCodeLoader.
   */
  public static void injectCountryCodeLoader(EditProfileActivity instance, CountryCodeTask countryCodeLoader) {
    instance.countryCodeLoader = countryCodeLoader;
  }

  public static void injectCountryCodeMapper(EditProfileActivity instance, CountryCodeMapper countryCodeMapper) {
    instance.countryCodeMapper = countryCodeMapper;
  }
}
