package com.quaneto.usecase.feature.lookup;

import g.b.q;

public interface LookupRepository {
    /**
     * GetLookupResult passes its key here unchanged, including null.
     */
    q<LookupResult> lookup(String key);
}
