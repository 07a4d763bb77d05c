/*
 * Fills saveUseCase of ModifyVolunteeringDetailsProfileActivity. injectMembers takes one
 * UploadFileTask from the provider per call and passes it to the static setter, which can also be
 * called directly with a task built elsewhere.
 */
package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.UploadFileTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ModifyVolunteeringDetailsProfileActivity; each inject method sets the field of its parameter type.
 */
public final class ModifyVolunteeringDetailsProfileActivityInjector implements MembersInjector<ModifyVolunteeringDetailsProfileActivity> {
  private final Provider<UploadFileTask> saveUseCaseProvider;

  public ModifyVolunteeringDetailsProfileActivityInjector(Provider<UploadFileTask> saveUseCaseProvider) {
    this.saveUseCaseProvider = saveUseCaseProvider;
  }

  @Override
  public void injectMembers(ModifyVolunteeringDetailsProfileActivity instance) {
    // get() runs on every injectMembers call, so a second injection replaces the field with
    // whatever the provider returns at that point.
    injectSaveUseCase(instance, saveUseCaseProvider.get());
  }

  public static void injectSaveUseCase(ModifyVolunteeringDetailsProfileActivity instance, UploadFileTask saveUseCase) {
    instance.saveUseCase = saveUseCase;
  }
}
