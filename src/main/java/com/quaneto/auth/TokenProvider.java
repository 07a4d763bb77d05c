package com.quaneto.auth;

import g.b.z;

public interface TokenProvider {

    /**
     * Single method; implementers hand back the token as a String.
     */
    z<java.lang.String> fetchToken();
}
