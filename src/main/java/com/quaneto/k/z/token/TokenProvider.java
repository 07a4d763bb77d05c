package com.quaneto.k.z.token;

import g.b.q;

/**
 * TokenRequest returns this provider's value without changes.
 */
public interface TokenProvider {
    q<String> getToken();
}
