/*
 * Empty marker interface implemented by LoginPresenter.
 */
package com.quaneto.authentication.login;

public interface Presenter {
}
