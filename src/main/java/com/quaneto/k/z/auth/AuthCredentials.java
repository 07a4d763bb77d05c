/*
 * Mutable holder of login data, passed by UserStateTask to AuthApi.fetchUserState and to
 * CredentialsAuthUseCase. Only setUsername returns this for chaining; the other setters return
 * void. Its UserProfile is the class from this same package, since none is imported.
 */
package com.quaneto.k.z.auth;

import com.quaneto.model3.PhoneNumber;

public class AuthCredentials {

  /**
   * Has a getter but no setter in this class.
   */
  private String userId;
  private String username;
  private String password;
  private String code;
  private String token;
  private String deviceId;
  private PhoneNumber accountRef;
  private UserProfile profile;

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getUserId() {
    return userId;
  }

  public UserProfile getProfile() {
    return profile;
  }

  public String getCode() {
    return this.code;
  }

  public String getToken() {
    return token;
  }

  public AuthCredentials setUsername(String username) {
    this.username = username;
    return this;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public PhoneNumber getAccountRef() {
    return accountRef;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setProfile(UserProfile profile) {
    this.profile = profile;
  }

  public void setAccountRef(PhoneNumber accountRef) {
    this.accountRef = accountRef;
  }
}
