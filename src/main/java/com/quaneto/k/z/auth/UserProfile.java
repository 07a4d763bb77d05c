/*
 * Serializable user record whose fields are set only by the constructors; no method here changes
 * them. The two shorter constructors delegate to the full one and pass null for the fields they
 * lack.
 */
package com.quaneto.k.z.auth;

import com.quaneto.model3.PhoneNumber;

import java.io.Serializable;

public class UserProfile implements Serializable {

  private String name;
  private String phone;
  private String email;
  /**
   * Serializing an instance with a non-null accountRef requires PhoneNumber to be serializable
   * too.
   */
  private PhoneNumber accountRef;
  private String userId;
  private String token;

  public UserProfile(String id, String name, String email, PhoneNumber accountRef, String phone,
                     String token) {
    this.userId = id;
    this.name = name;
    this.email = email;
    this.accountRef = accountRef;
    this.phone = phone;
    this.token = token;
  }

  /**
   * Example: UserProfile("id", "n", ref, "t") leaves email and phone null.
   */
  public UserProfile(String id, String name, PhoneNumber accountRef, String token) {
    this(id, name, null, accountRef, null, token);
  }

  public UserProfile(String id, String name, String email, String token) {
    this(id, name, email, null, null, token);
  }

  public String getEmail() {
    return email;
  }

  public String getUserId() {
    return userId;
  }

  public String getPhone() {
    return phone;
  }

  public String getName() {
    return name;
  }

  public String getToken() {
    return token;
  }

  public PhoneNumber getAccountRef() {
    return accountRef;
  }

}
