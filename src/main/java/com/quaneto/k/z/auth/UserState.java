/*
 * Wraps a RegistrationState. UserStateTask returns UserType.NEW_USER only when the state is
 * NEW_USER, and it logs toString.
 */
package com.quaneto.k.z.auth;

public class UserState {

  private RegistrationState state;

  public RegistrationState getState() {
    return state;
  }

  @Override
  public String toString() {
    return "UserState{" +
        "userRegistrationState=" + state +
        '}';
  }

  public void setState(RegistrationState state) {
    this.state = state;
  }

  public enum RegistrationState {
    NEW_USER, EXISTING_USER
  }
}
