/*
 * Result of UserStateTask, which emits NEW_USER itself and otherwise defers to another task.
 */
package com.quaneto.k.z.auth;

public enum UserType {

  NEW_USER,
  EXISTING_USER,
  EXISTING_USER_WITH_EMPTY_PROFILE,
  GUEST_USER
}
