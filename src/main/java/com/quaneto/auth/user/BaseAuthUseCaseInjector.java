/*
 * Dagger members injector that fills the eight package-private collaborator fields of a
 * BaseAuthUseCase, and works the same on any subclass passed as the instance. Each field has a
 * static inject method that only assigns one value. injectMembers takes a value from each of the
 * eight providers it holds since construction and calls those methods in turn. Nothing here
 * creates the use case; the subclass factories construct it. Injection has to finish before
 * buildUseCaseSingle runs, since that method reads these fields without null checks.
 */
package com.quaneto.auth.user;

import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.model.accountstore.interactor.AccountSyncTask;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.auth.tasks.RegistrationTask;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.model.profile.ProfileRepository;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;

public final class BaseAuthUseCaseInjector implements MembersInjector<BaseAuthUseCase> {

  /**
   * Each static setter lets generated code set one field on its own; none checks its argument, so
   * passing null leaves that field null.
   */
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

  public static void injectLogger(BaseAuthUseCase instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPhoneNumberApi(BaseAuthUseCase instance,
      PhoneNumberApi phoneNumberApi) {
    instance.phoneNumberApi = phoneNumberApi;
  }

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

  /**
   * Providers are held rather than values, so each injectMembers call gets whatever instance the
   * component supplies at that moment, fresh or scoped.
   */
  private final javax.inject.Provider<AuthApi> authApiProvider;

  private final javax.inject.Provider<MessagesSource> messagesSourceProvider;

  private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<PhoneNumberApi> phoneNumberApiProvider;

  private final javax.inject.Provider<RegistrationTask> registrationTaskProvider;

  private final javax.inject.Provider<AccountStore> accountStoreProvider;

  private final javax.inject.Provider<AccountSyncTask> accountSyncTaskProvider;

  /**
   * Every provider has a different type argument, so passing two of them in the wrong positions
   * fails to compile.
   */
  public BaseAuthUseCaseInjector(javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<MessagesSource> messagesSourceProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<PhoneNumberApi> phoneNumberApiProvider, javax.inject.Provider<RegistrationTask> registrationTaskProvider, javax.inject.Provider<AccountStore> accountStoreProvider, javax.inject.Provider<AccountSyncTask> accountSyncTaskProvider) {
    this.authApiProvider = authApiProvider;
    this.messagesSourceProvider = messagesSourceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.phoneNumberApiProvider = phoneNumberApiProvider;
    this.registrationTaskProvider = registrationTaskProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.accountSyncTaskProvider = accountSyncTaskProvider;
  }

  /**
   * Each call pulls from all eight providers, so injecting the same instance twice replaces every
   * field with the values the providers return then.
   */
  @Override
  public void injectMembers(BaseAuthUseCase instance) {
    injectAuthApi(instance, authApiProvider.get());
    injectMessagesSource(instance, messagesSourceProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectPhoneNumberApi(instance, phoneNumberApiProvider.get());
    injectRegistrationTask(instance, registrationTaskProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
    injectAccountSyncTask(instance, accountSyncTaskProvider.get());
  }
}
