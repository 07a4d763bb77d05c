/*
 * Immutable PUT body whose single flag Gson writes under the JSON key acceptedTermsOfService.
 */
package com.quaneto.i.d.terms;

import com.google.gson.annotations.SerializedName;

public final class TermsRequest {
    @SerializedName("acceptedTermsOfService")
    public final boolean acceptedTermsOfService;

    public TermsRequest(boolean value) {
        acceptedTermsOfService = value;
    }
}
