/*
 * Fills RemoteAuthService's nine fields. The static inject methods each assign one given value and
 * are what RemoteAuthServiceFactory.newInstance calls. The instance path stores one provider per
 * field, and injectMembers asks each provider once and passes the result to the matching static
 * setter. Both paths set the same fields, so a service built either way ends up fully populated.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static helpers that set each RemoteAuthService field directly. The fields are package-private,
 * so this class must stay in com.quaneto.auth.remote.
 */
public final class RemoteAuthServiceMembersInjector implements MembersInjector<RemoteAuthService> {
  /**
   * The provider fields are set only by the constructor and read only by injectMembers.
   */
  private Provider<ApiServiceProvider> restApiProvider;

  private Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider;

  private Provider<CredentialsMapper> emailAuthCredentialsMapperProvider;

  private Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider;

  private Provider<TokenEntityMapper> authResponseMapperProvider;

  private Provider<UserStatusMapper> userStateMapperProvider;

  private Provider<RefreshTokenStore> refreshTokenProvider;

  private Provider<AccessTokenStore> accessTokenProvider;

  private Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider;

  /**
   * Every setter overwrites any earlier value and accepts null without a check. A null shows up
   * later as a NullPointerException in whichever service method uses that field.
   */
  public static void injectRestApi(RemoteAuthService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  /**
   * Used by every phone-based request in the service.
   */
  public static void injectPhoneAuthCredentialsMapper(RemoteAuthService instance,
      PhoneAuthCredentialsMapper phoneAuthCredentialsMapper) {
    instance.phoneAuthCredentialsMapper = phoneAuthCredentialsMapper;
  }

  /**
   * Used by refreshSession, submitCredentials and fetchUserState.
   */
  public static void injectEmailAuthCredentialsMapper(RemoteAuthService instance,
      CredentialsMapper emailAuthCredentialsMapper) {
    instance.emailAuthCredentialsMapper = emailAuthCredentialsMapper;
  }

  public static void injectRegistrationApplicationMapper(RemoteAuthService instance,
      RegistrationApplicationMapper registrationApplicationMapper) {
    instance.registrationApplicationMapper = registrationApplicationMapper;
  }

  /**
   * The mapper that mapAuthResponse hands each successful body and cookie to.
   */
  public static void injectAuthResponseMapper(RemoteAuthService instance,
      TokenEntityMapper authResponseMapper) {
    instance.authResponseMapper = authResponseMapper;
  }

  /**
   * Used by fetchUserState and verifyCodeState to convert replies.
   */
  public static void injectUserStateMapper(RemoteAuthService instance,
      UserStatusMapper userStateMapper) {
    instance.userStateMapper = userStateMapper;
  }

  /**
   * Target store of isTokenValid.
   */
  public static void injectRefreshToken(RemoteAuthService instance,
      RefreshTokenStore refreshToken) {
    instance.refreshToken = refreshToken;
  }

  /**
   * Target store of checkTokenExpiry.
   */
  public static void injectAccessToken(RemoteAuthService instance,
      AccessTokenStore accessToken) {
    instance.accessToken = accessToken;
  }

  /**
   * Used only by registerUser.
   */
  public static void injectGuestAuthCredentialsMapper(RemoteAuthService instance,
      DeviceAuthMapper guestAuthCredentialsMapper) {
    instance.guestAuthCredentialsMapper = guestAuthCredentialsMapper;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public RemoteAuthServiceMembersInjector(javax.inject.Provider<ApiServiceProvider> restApiProvider, javax.inject.Provider<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider, javax.inject.Provider<CredentialsMapper> emailAuthCredentialsMapperProvider, javax.inject.Provider<RegistrationApplicationMapper> registrationApplicationMapperProvider, javax.inject.Provider<TokenEntityMapper> authResponseMapperProvider, javax.inject.Provider<UserStatusMapper> userStateMapperProvider, javax.inject.Provider<RefreshTokenStore> refreshTokenProvider, javax.inject.Provider<AccessTokenStore> accessTokenProvider, javax.inject.Provider<DeviceAuthMapper> guestAuthCredentialsMapperProvider) {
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
  public void injectMembers(RemoteAuthService instance) {
    // Each call resolves every provider again, so injecting the same service twice replaces all
    // nine fields with whatever the providers return then.
    injectRestApi(instance, restApiProvider.get());
    injectPhoneAuthCredentialsMapper(instance, phoneAuthCredentialsMapperProvider.get());
    injectEmailAuthCredentialsMapper(instance, emailAuthCredentialsMapperProvider.get());
    injectRegistrationApplicationMapper(instance, registrationApplicationMapperProvider.get());
    injectAuthResponseMapper(instance, authResponseMapperProvider.get());
    injectUserStateMapper(instance, userStateMapperProvider.get());
    injectRefreshToken(instance, refreshTokenProvider.get());
    injectAccessToken(instance, accessTokenProvider.get());
    injectGuestAuthCredentialsMapper(instance, guestAuthCredentialsMapperProvider.get());
  }
}
