/*
 * Mutable request for code verification, passed to AuthApi; LoginTask reads its account reference
 * and code. The code lives in the channelId field, while token holds a Channel value of SMS or
 * VOICE.
 */
package com.quaneto.k.z.auth;

import com.quaneto.model3.PhoneNumber;

public class VerificationRequest {

  private PhoneNumber accountRef;
  /**
   * This UserProfile is the class from the same package, since none is imported.
   */
  private UserProfile profile;
  private String channelId;
  private Channel token;
  private String email;
  private String locale;
  private String deviceId;

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * getCode reads the same channelId field back.
   */
  public void setCode(String code) {
    this.channelId = code;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public UserProfile getProfile() {
    return profile;
  }

  public String getEmail() {
    return email;
  }

  public String getLocale() {
    return locale;
  }

  public Channel getToken() {
    return token;
  }

  public void setDeviceId(String id) {
    this.deviceId = id;
  }

  public PhoneNumber getAccountRef() {
    return accountRef;
  }

  public String getCode() {
    return channelId;
  }

  public void setLocale(String accountRegion) {
    this.locale = accountRegion;
  }

  public void setToken(Channel token) {
    this.token = token;
  }

  public void setProfile(UserProfile profile) {
    this.profile = profile;
  }

  public void setAccountRef(PhoneNumber accountRef) {
    this.accountRef = accountRef;
  }

  public enum Channel {
    SMS, VOICE
  }

}
