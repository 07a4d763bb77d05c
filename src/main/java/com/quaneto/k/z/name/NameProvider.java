package com.quaneto.k.z.name;

import g.b.z;

/**
 * NameRequest returns this value unchanged.
 */
public interface NameProvider {
    z<String> getName();
}
