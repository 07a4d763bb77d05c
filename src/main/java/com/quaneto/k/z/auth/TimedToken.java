package com.quaneto.k.z.auth;

/**
 * A key paired with an expiry stamp; both are fixed at construction.
 */
public class TimedToken {
  private final String key;
  private final long expiresAt;

  public TimedToken(String key, long expiresAt) {
    this.key = key;
    this.expiresAt = expiresAt;
  }

  public long getExpiresAt() {
    return expiresAt;
  }

  public String getKey() {
    return key;
  }

  // The names the session tasks read the same values by.
  public String getToken() {
    return key;
  }

  public long getExpiry() {
    return expiresAt;
  }
}
