/*
 * Empty marker interface; TermsPresenterImpl declares its attach and detach methods itself.
 */
package com.quaneto.authentication.terms;

public interface TermsPresenter {
}
