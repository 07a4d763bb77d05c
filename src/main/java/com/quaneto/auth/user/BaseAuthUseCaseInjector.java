package com.quaneto.auth.user;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.auth.tasks.RegistrationTask;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import e.b_2;

/**
 * Sets the base dependencies. All must be in place before buildUseCaseSingle runs, or the chain
 * hits a null field.
 */
public final class BaseAuthUseCaseInjector implements b_2<BaseAuthUseCase> {

  public static void injectAuthApi(BaseAuthUseCase instance, AuthApi authApi) {
    instance.authApi = authApi;
  }

  public static void injectMessagesSource(BaseAuthUseCase instance,
      MessagesSource messagesSource) {
    instance.messagesSource = messagesSource;
  }

  public static void injectProfileRepository(BaseAuthUseCase instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectAnalytics(BaseAuthUseCase instance, Logger analytics) {
    instance.analytics = analytics;
  }

  public static void injectPhoneNumberApi(BaseAuthUseCase instance,
      PhoneNumberApi phoneNumberApi) {
    // GuestAuthUseCase looks up records through its own profileService. This field serves the base
    // chain and CredentialsAuthUseCase.
    instance.phoneNumberApi = phoneNumberApi;
  }

  /**
   * setCredentials and setTokenCredentials call this task directly, so it must be injected before
   * either setter.
   */
  public static void injectRegistrationTask(BaseAuthUseCase instance,
      RegistrationTask registrationTask) {
    instance.registrationTask = registrationTask;
  }

  public static void injectAccountStore(BaseAuthUseCase instance, AccountStore accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectAccountSyncTask(BaseAuthUseCase instance,
      AccountSyncTask accountSyncTask) {
    instance.accountSyncTask = accountSyncTask;
  }
}
