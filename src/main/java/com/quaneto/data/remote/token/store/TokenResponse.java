/*
 * Gson-mapped token body. AccessTokenStore reads expires_in as seconds and keeps the token for
 * half that time; for example, 3600 gives 1,800,000 ms.
 */
package com.quaneto.data.remote.token.store;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("access_token")
    private String accessToken;

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
