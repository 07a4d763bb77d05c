/*
 * Dagger factory for RemoteAuthService. It holds one provider per service field, in the order the
 * service declares them. Each get() builds a new service with the no-argument constructor, then
 * sets all nine fields through RemoteAuthServiceMembersInjector's static setters. Providers are
 * called only when get() or newInstance runs, once each per service, so the providers' own scoping
 * decides whether services share mappers and stores.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteAuthServiceFactory implements Factory<RemoteAuthService> {
  /**
   * Supplies the ApiServiceProvider from which every network method of the service obtains its
   * AuthApi.
   */
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider;

  /**
   * Supplies the CredentialsMapper the service uses for every email-credential request.
   */
  private final Provider<CredentialsMapper> emailAuthCredentialsMapperProvider;

  private final Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider;

  /**
   * Supplies the TokenEntityMapper that mapAuthResponse uses for successful login and registration
   * replies.
   */
  private final Provider<TokenEntityMapper> authResponseMapperProvider;

  private final Provider<UserStatusMapper> userStateMapperProvider;

  /**
   * Supplies the store that isTokenValid writes to.
   */
  private final Provider<RefreshTokenStore> refreshTokenProvider;

  /**
   * Supplies the store that checkTokenExpiry writes to.
   */
  private final Provider<AccessTokenStore> accessTokenProvider;

  /**
   * Supplies the mapper behind the device-only login in registerUser.
   */
  private final Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider;

  /**
   * Only stores the providers without calling them, so a broken provider shows up on the first
   * get(), not here.
   */
  public RemoteAuthServiceFactory(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      Provider<CredentialsMapper> emailAuthCredentialsMapperProvider,
      Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      Provider<TokenEntityMapper> authResponseMapperProvider,
      Provider<UserStatusMapper> userStateMapperProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccessTokenStore> accessTokenProvider,
      Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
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

  @Override
  public RemoteAuthService get() {
    // Delegates so that get() and direct newInstance calls build services in exactly the same way.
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
   * Static form of the constructor with the same parameter order. Each parameter has a distinct
   * Provider type, so passing them out of order fails to compile.
   */
  public static RemoteAuthServiceFactory create(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      Provider<CredentialsMapper> emailAuthCredentialsMapperProvider,
      Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      Provider<TokenEntityMapper> authResponseMapperProvider,
      Provider<UserStatusMapper> userStateMapperProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccessTokenStore> accessTokenProvider,
      Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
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

  public static RemoteAuthService newInstance(
      Provider<ApiServiceProvider> restApiProvider,
      Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider,
      Provider<CredentialsMapper> emailAuthCredentialsMapperProvider,
      Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider,
      Provider<TokenEntityMapper> authResponseMapperProvider,
      Provider<UserStatusMapper> userStateMapperProvider,
      Provider<RefreshTokenStore> refreshTokenProvider,
      Provider<AccessTokenStore> accessTokenProvider,
      Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
    // The service is created bare, with every field null until the setters below run, so it must
    // not be used in between.
    RemoteAuthService instance = new RemoteAuthService();
    // Each provider's get() is called exactly once per service built.
    RemoteAuthServiceMembersInjector.injectRestApi(instance, restApiProvider.get());
    RemoteAuthServiceMembersInjector.injectPhoneAuthCredentialsMapper(instance, phoneAuthCredentialsMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectEmailAuthCredentialsMapper(instance, emailAuthCredentialsMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectRegistrationApplicationMapper(instance, registrationApplicationMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectAuthResponseMapper(instance, authResponseMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectUserStateMapper(instance, userStateMapperProvider.get());
    RemoteAuthServiceMembersInjector.injectRefreshToken(instance, refreshTokenProvider.get());
    RemoteAuthServiceMembersInjector.injectAccessToken(instance, accessTokenProvider.get());
    // This is the last field; only after it is set is the instance complete and returned.
    RemoteAuthServiceMembersInjector.injectGuestAuthCredentialsMapper(instance, guestAuthCredentialsMapperProvider.get());
    return instance;
  }
}
