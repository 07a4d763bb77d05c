/*
 * Empty interface that RegistrationPresenter implements; it declares no methods.
 */
package com.quaneto.authentication.registration;

public interface RegistrationContract {
}
