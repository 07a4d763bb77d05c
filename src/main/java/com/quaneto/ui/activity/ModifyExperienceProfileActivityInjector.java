/*
 * Copies a ProfileDetailsPresenter and an UploadFileTask from two providers into
 * ModifyExperienceProfileActivity. injectMembers calls get() on each provider once per call,
 * presenter first, and hands each result to a static setter that assigns the field directly.
 */
package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ModifyExperienceProfileActivity; each inject method sets the field of its parameter type.
 */
public final class ModifyExperienceProfileActivityInjector implements MembersInjector<ModifyExperienceProfileActivity> {
  private final Provider<ProfileDetailsPresenter> presenterProvider;
  private final Provider<UploadFileTask> saveUseCaseProvider;

  /**
   * The two provider types differ, so a swapped argument order fails to compile.
   */
  public ModifyExperienceProfileActivityInjector(Provider<ProfileDetailsPresenter> presenterProvider, Provider<UploadFileTask> saveUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.saveUseCaseProvider = saveUseCaseProvider;
  }

  @Override
  public void injectMembers(ModifyExperienceProfileActivity instance) {
    // The values go into the fields unchecked, so a null from a provider leaves that field null.
    injectPresenter(instance, presenterProvider.get());
    injectSaveUseCase(instance, saveUseCaseProvider.get());
  }

  public static void injectPresenter(ModifyExperienceProfileActivity instance, ProfileDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSaveUseCase(ModifyExperienceProfileActivity instance, UploadFileTask saveUseCase) {
    instance.saveUseCase = saveUseCase;
  }
}
