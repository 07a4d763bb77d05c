package com.quaneto.auth.remote;

import com.quaneto.data.remote.token.store.AccessTokenStore;
import com.quaneto.data.remote.token.store.RefreshTokenStore;
import com.quaneto.i.network.ApiServiceProvider;

import e.b_2;

import h.a.a_2;

/**
 * Static helpers that set each RemoteAuthService field directly. The fields are package-private,
 * so this class must stay in com.quaneto.auth.remote.
 */
public final class RemoteAuthServiceMembersInjector implements b_2<RemoteAuthService> {
  private a_2<ApiServiceProvider> restApiProvider;

  private a_2<PhoneAuthCredentialsMapper> phoneAuthCredentialsMapperProvider;

  private a_2<CredentialsMapper> emailAuthCredentialsMapperProvider;

  private a_2<RegistrationApplicationMapper> registrationApplicationMapperProvider;

  private a_2<TokenEntityMapper> authResponseMapperProvider;

  private a_2<UserStateMapper> userStateMapperProvider;

  private a_2<RefreshTokenStore> refreshTokenProvider;

  private a_2<AccessTokenStore> accessTokenProvider;

  private a_2<DeviceAuthMapper> guestAuthCredentialsMapperProvider;

  /**
   * Each inject method overwrites any earlier value and accepts null without checking.
   */
  public static void injectRestApi(RemoteAuthService instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  public static void injectPhoneAuthCredentialsMapper(RemoteAuthService instance,
      PhoneAuthCredentialsMapper phoneAuthCredentialsMapper) {
    instance.phoneAuthCredentialsMapper = phoneAuthCredentialsMapper;
  }

  public static void injectEmailAuthCredentialsMapper(RemoteAuthService instance,
      CredentialsMapper emailAuthCredentialsMapper) {
    instance.emailAuthCredentialsMapper = emailAuthCredentialsMapper;
  }

  public static void injectRegistrationApplicationMapper(RemoteAuthService instance,
      RegistrationApplicationMapper registrationApplicationMapper) {
    instance.registrationApplicationMapper = registrationApplicationMapper;
  }

  public static void injectAuthResponseMapper(RemoteAuthService instance,
      TokenEntityMapper authResponseMapper) {
    instance.authResponseMapper = authResponseMapper;
  }

  public static void injectUserStateMapper(RemoteAuthService instance,
      UserStateMapper userStateMapper) {
    instance.userStateMapper = userStateMapper;
  }

  public static void injectRefreshToken(RemoteAuthService instance,
      RefreshTokenStore refreshToken) {
    // Sets the field named refreshToken, which isTokenValid writes through.
    instance.refreshToken = refreshToken;
  }

  public static void injectAccessToken(RemoteAuthService instance,
      AccessTokenStore accessToken) {
    // Sets the field that checkTokenExpiry writes through as this.accessToken.
    instance.accessToken = accessToken;
  }

  public static void injectGuestAuthCredentialsMapper(RemoteAuthService instance,
      DeviceAuthMapper guestAuthCredentialsMapper) {
    instance.guestAuthCredentialsMapper = guestAuthCredentialsMapper;
  }
}
