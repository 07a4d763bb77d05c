/*
 * Single-method callback; LoginTask calls it with the loaded profile.
 */
package com.quaneto.k.z.auth;

public interface ResponseCallback<T> {
  void onResponse(T response);
}
