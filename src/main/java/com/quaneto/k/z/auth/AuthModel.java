package com.quaneto.k.z.auth;

/**
 * The result of a login or registration: the access token with its expiry, the refresh cookie
 * that is checked as the verification token, and the signed-in user's id.
 */
public class AuthModel {
  public final String token;
  public final long expiry;
  public final String verificationToken;
  public String userId;

  public AuthModel(String token, long expiry, String verificationToken) {
    this.token = token;
    this.expiry = expiry;
    this.verificationToken = verificationToken;
  }
}
