/*
 * Callbacks for receiving the fetched terms URL or the failure.
 */
package com.quaneto.authentication.terms;

public interface TermsView {
    void loadTermsUrl(String url);

    void showError(Throwable throwable);
}
