package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

/**
 * Creates RemoteAuthService instances from one provider per dependency. It holds the providers,
 * not the resolved values.
 */
public final class RemoteAuthServiceFactory implements b_2<RemoteAuthService> {
  /**
   * One provider for each field of RemoteAuthService, nine in all.
   */
  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider;

  private final a_2<CredentialsMapper> emailAuthCredentialsMapperProvider;

  private final a_2<RegistrationApplicationMapper> registrationApplicationMapperProvider;

  private final a_2<TokenEntityMapper> authResponseMapperProvider;

  private final a_2<UserStateMapper> userStateMapperProvider;

  private final a_2<RefreshTokenStore> refreshTokenProvider;

  private final a_2<AccessTokenStore> accessTokenProvider;

  private final a_2<DeviceAuthMapper> guestAuthCredentialsMapperProvider;

  /**
   * Providers are stored as given, with no null checks. A null provider only fails once get()
   * runs.
   */
  public RemoteAuthServiceFactory(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      a_2<CredentialsMapper> emailAuthCredentialsMapperProvider,
      a_2<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      a_2<TokenEntityMapper> authResponseMapperProvider,
      a_2<UserStateMapper> userStateMapperProvider,
      a_2<RefreshTokenStore> refreshTokenProvider,
      a_2<AccessTokenStore> accessTokenProvider,
      a_2<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
    this.restApiProvider = restApiProvider;
    this.phoneAuthCredentialsMapperProvider = phoneAuthCredentialsMapperProvider;
    this.emailAuthCredentialsMapperProvider = emailAuthCredentialsMapperProvider;
    this.registrationApplicationMapperProvider = registrationApplicationMapperProvider;
    this.authResponseMapperProvider = authResponseMapperProvider;
    this.userStateMapperProvider = userStateMapperProvider;
    this.refreshTokenProvider = refreshTokenProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.guestAuthCredentialsMapperProvider = guestAuthCredentialsMapperProvider;
  }

  /**
   * Each call resolves every provider again and builds a new RemoteAuthService. Nothing is cached
   * here.
   */
  @Override
  public RemoteAuthService get() {
    return newInstance(
        restApiProvider,
        phoneAuthCredentialsMapperProvider,
        emailAuthCredentialsMapperProvider,
        registrationApplicationMapperProvider,
        authResponseMapperProvider,
        userStateMapperProvider,
        refreshTokenProvider,
        accessTokenProvider,
        guestAuthCredentialsMapperProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static RemoteAuthServiceFactory create(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      a_2<CredentialsMapper> emailAuthCredentialsMapperProvider,
      a_2<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      a_2<TokenEntityMapper> authResponseMapperProvider,
      a_2<UserStateMapper> userStateMapperProvider,
      a_2<RefreshTokenStore> refreshTokenProvider,
      a_2<AccessTokenStore> accessTokenProvider,
      a_2<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
    return new RemoteAuthServiceFactory(
        restApiProvider,
        phoneAuthCredentialsMapperProvider,
        emailAuthCredentialsMapperProvider,
        registrationApplicationMapperProvider,
        authResponseMapperProvider,
        userStateMapperProvider,
        refreshTokenProvider,
        accessTokenProvider,
        guestAuthCredentialsMapperProvider);
  }

  /**
   * Usable without a factory instance. Each provider's get() is called exactly once, in the order
   * of the calls below.
   */
  public static RemoteAuthService newInstance(
      a_2<ApiServiceProvider> restApiProvider,
      a_2<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      a_2<CredentialsMapper> emailAuthCredentialsMapperProvider,
      a_2<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      a_2<TokenEntityMapper> authResponseMapperProvider,
      a_2<UserStateMapper> userStateMapperProvider,
      a_2<RefreshTokenStore> refreshTokenProvider,
      a_2<AccessTokenStore> accessTokenProvider,
      a_2<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
    // The no-argument constructor leaves every field null, so all nine injections below must run
    // before the instance is used.
    RemoteAuthService instance = new RemoteAuthService();
    // The injectors assign package-private fields directly, so this class, the injector and
    // RemoteAuthService must share a package.
    RemoteAuthServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    RemoteAuthServiceMembersInjector.injectPhoneAuthCredentialsMapper(instance, phoneAuthCredentialsMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectEmailAuthCredentialsMapper(instance, emailAuthCredentialsMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectRegistrationApplicationMapper(instance, registrationApplicationMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectAuthResponseMapper(instance, authResponseMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectUserStateMapper(instance, userStateMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectRefreshToken(instance, refreshTokenProvider.get());
    RemoteAuthServiceMembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    RemoteAuthServiceMembersInjector.injectGuestAuthCredentialsMapper(instance, guestAuthCredentialsMapperProvider.get());
    return instance;
  }
}
