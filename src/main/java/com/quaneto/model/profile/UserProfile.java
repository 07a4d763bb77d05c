/*
 * Mutable holder of a user's name, email, phone, address and status. Every field starts null and
 * changes only through its setter, with no checks.
 */
package com.quaneto.model.profile;

import com.quaneto.messages.model.MessageBody;

public class UserProfile {

  private String name;

  private String email;

  private String phone;

  private String address;

  /**
   * The status is a message body, not plain text like the other fields.
   */
  private MessageBody status;

  public void setStatus(MessageBody status) {
    this.status = status;
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public String getAddress() {
    return address;
  }

  public MessageBody getStatus() {
    return status;
  }

  public String getName() {
    return name;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setName(String name) {
    this.name = name;
  }
}
