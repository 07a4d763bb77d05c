/*
 * Fills the presenter's injected fields from nine providers. The constructor stores one provider
 * per field. injectMembers takes a value from each provider and passes it to a static setter that
 * writes the matching package-private field directly. The presenter's own constructor sets none of
 * these fields, so a presenter used before injectMembers has null tasks and a null mapper.
 */
package com.quaneto.authentication.verification;

import com.quaneto.authentication.verification.model.VerificationMapper;
import com.quaneto.auth.tasks.AccountLookupTask;
import com.quaneto.auth.tasks.ContactLookupTask;
import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.LoginTask2;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.auth.tasks.SessionLoginTask;
import com.quaneto.auth.tasks.SessionSetupTask;
import com.quaneto.auth.tasks.UserStateTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationPresenter_MembersInjector
    implements MembersInjector<VerificationPresenter> {
  /**
   * The providers are kept rather than their values, so each injectMembers call asks every
   * provider again.
   */
  private final Provider<LoginTask2> callUseCaseProvider;

  private final Provider<AccountLookupTask> loginUseCaseProvider;

  private final Provider<ContactLookupTask> settingsUseCaseProvider;

  private final Provider<ProfileFetchTask> sendCodeUseCaseProvider;

  private final Provider<UserStateTask> checkUserUseCaseProvider;

  private final Provider<SessionSetupTask> emailSetupUseCaseProvider;

  private final Provider<LoginTask> verifyPhoneUseCaseProvider;

  private final Provider<SessionLoginTask> verifyCodeUseCaseProvider;

  private final Provider<VerificationMapper> profileMapperProvider;

  /**
   * Callers must pass the providers in this parameter order, which differs from the field order in
   * the presenter: the call task comes first and the mapper last.
   */
  public VerificationPresenter_MembersInjector(
      Provider<LoginTask2> callUseCaseProvider,
      Provider<AccountLookupTask> loginUseCaseProvider,
      Provider<ContactLookupTask> settingsUseCaseProvider,
      Provider<ProfileFetchTask> sendCodeUseCaseProvider,
      Provider<UserStateTask> checkUserUseCaseProvider,
      Provider<SessionSetupTask> emailSetupUseCaseProvider,
      Provider<LoginTask> verifyPhoneUseCaseProvider,
      Provider<SessionLoginTask> verifyCodeUseCaseProvider,
      Provider<VerificationMapper> profileMapperProvider) {
    this.callUseCaseProvider = callUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.sendCodeUseCaseProvider = sendCodeUseCaseProvider;
    this.checkUserUseCaseProvider = checkUserUseCaseProvider;
    this.emailSetupUseCaseProvider = emailSetupUseCaseProvider;
    this.verifyPhoneUseCaseProvider = verifyPhoneUseCaseProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.profileMapperProvider = profileMapperProvider;
  }

  @Override
  public void injectMembers(VerificationPresenter instance) {
    // The fields do not depend on one another, so the order of these nine calls changes nothing;
    // if a provider throws, the fields after it stay unset.
    injectCallUseCase(instance, callUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectSettingsUseCase(instance, settingsUseCaseProvider.get());
    injectSendCodeUseCase(instance, sendCodeUseCaseProvider.get());
    injectCheckUserUseCase(instance, checkUserUseCaseProvider.get());
    injectEmailSetupUseCase(instance, emailSetupUseCaseProvider.get());
    injectVerifyPhoneUseCase(instance, verifyPhoneUseCaseProvider.get());
    injectVerifyCodeUseCase(instance, verifyCodeUseCaseProvider.get());
    injectProfileMapper(instance, profileMapperProvider.get());
  }

  /**
   * Each static setter assigns one field and nothing else, so the setters can be called singly and
   * in any order; the presenter fields must stay non-private for these writes to compile.
   */
  public static void injectProfileMapper(
      VerificationPresenter instance, VerificationMapper profileMapper) {
    instance.profileMapper = profileMapper;
  }

  public static void injectVerifyPhoneUseCase(
      VerificationPresenter instance, LoginTask verifyPhoneUseCase) {
    instance.verifyPhoneUseCase = verifyPhoneUseCase;
  }

  public static void injectSendCodeUseCase(
      VerificationPresenter instance, ProfileFetchTask sendCodeUseCase) {
    instance.sendCodeUseCase = sendCodeUseCase;
  }

  public static void injectLoginUseCase(
      VerificationPresenter instance, AccountLookupTask loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectSettingsUseCase(
      VerificationPresenter instance, ContactLookupTask settingsUseCase) {
    instance.settingsUseCase = settingsUseCase;
  }

  public static void injectCheckUserUseCase(
      VerificationPresenter instance, UserStateTask checkUserUseCase) {
    instance.checkUserUseCase = checkUserUseCase;
  }

  public static void injectCallUseCase(VerificationPresenter instance, LoginTask2 callUseCase) {
    instance.callUseCase = callUseCase;
  }

  public static void injectVerifyCodeUseCase(
      VerificationPresenter instance, SessionLoginTask verifyCodeUseCase) {
    instance.verifyCodeUseCase = verifyCodeUseCase;
  }

  public static void injectEmailSetupUseCase(
      VerificationPresenter instance, SessionSetupTask emailSetupUseCase) {
    instance.emailSetupUseCase = emailSetupUseCase;
  }
}
