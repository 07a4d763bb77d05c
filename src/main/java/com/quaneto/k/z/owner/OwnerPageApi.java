package com.quaneto.k.z.owner;

import g.b.z;

public interface OwnerPageApi<T> {
    /**
     * page and pageSize are plain ints, and no range is enforced here.
     */
    z<T> fetchPage(String query, int page, int pageSize);
}
