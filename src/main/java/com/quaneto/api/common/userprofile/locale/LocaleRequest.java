/*
 * Request body for updating the locale, carrying one value.
 */
package com.quaneto.api.common.userprofile.locale;

final class LocaleRequest {
    private String value;

    public LocaleRequest(String value) {
        this.value = value;
    }
}
