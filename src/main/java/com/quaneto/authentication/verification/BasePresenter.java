/*
 * Empty marker interface, implemented by the verification presenter, declaring no methods.
 */
package com.quaneto.authentication.verification;

public interface BasePresenter {
}
