package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.UploadFileTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ModifySkillsProfileActivity; each inject method sets the field of its parameter type.
 */
public final class ModifySkillsProfileActivityInjector implements MembersInjector<ModifySkillsProfileActivity> {
  private final Provider<UploadFileTask> saveUseCaseProvider;

  public ModifySkillsProfileActivityInjector(Provider<UploadFileTask> saveUseCaseProvider) {
    this.saveUseCaseProvider = saveUseCaseProvider;
  }

  @Override
  public void injectMembers(ModifySkillsProfileActivity instance) {
    injectSaveUseCase(instance, saveUseCaseProvider.get());
  }

  public static void injectSaveUseCase(ModifySkillsProfileActivity instance, UploadFileTask saveUseCase) {
    instance.saveUseCase = saveUseCase;
  }
}
