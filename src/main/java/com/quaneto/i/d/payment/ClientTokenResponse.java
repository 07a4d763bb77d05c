/*
 * Gson target for the client token reply; clientToken maps the JSON field of that name.
 */
package com.quaneto.i.d.payment;

import com.google.gson.annotations.SerializedName;

public class ClientTokenResponse {

    @SerializedName("clientToken")
    public String clientToken;
}
