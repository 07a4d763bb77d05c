package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.UploadFileTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ModifyLanguageProfileActivity; each inject method sets the field of its parameter type.
 */
public final class ModifyLanguageProfileActivityInjector implements MembersInjector<ModifyLanguageProfileActivity> {
  private final Provider<UploadFileTask> saveUseCaseProvider;

  public ModifyLanguageProfileActivityInjector(Provider<UploadFileTask> saveUseCaseProvider) {
    this.saveUseCaseProvider = saveUseCaseProvider;
  }

  @Override
  public void injectMembers(ModifyLanguageProfileActivity instance) {
    injectSaveUseCase(instance, saveUseCaseProvider.get());
  }

  public static void injectSaveUseCase(ModifyLanguageProfileActivity instance, UploadFileTask saveUseCase) {
    instance.saveUseCase = saveUseCase;
  }
}
