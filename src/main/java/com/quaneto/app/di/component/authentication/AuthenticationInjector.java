/*
 * Contract for setting the dependencies of an AuthenticationManagerActivity;
 * AuthenticationComponent implements it.
 */
package com.quaneto.app.di.component.authentication;

import com.quaneto.authentication.AuthenticationManagerActivity;

public interface AuthenticationInjector {
  void inject(AuthenticationManagerActivity target);
}
