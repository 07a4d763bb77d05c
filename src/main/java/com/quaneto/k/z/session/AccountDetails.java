/*
 * Immutable account value of five strings, each set once by the constructor in the order id, name,
 * email, phone, region; there are no setters.
 */
package com.quaneto.k.z.session;

public class AccountDetails {

  private final String id;
  private final String name;
  private final String email;
  private final String phone;
  private final String region;

  public AccountDetails(String id, String name, String email, String phone, String region) {
    this.id = id;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.region = region;
  }

  public String getEmail() {
    return email;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public String getRegion() {
    return region;
  }

  public String getId() {
    return id;
  }
}
