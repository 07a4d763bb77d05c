package com.quaneto.ambulance;

import g.b.j_2;

/**
 * T is the emitted element type for both the list and single-id lookups.
 */
public interface AmbulanceApi<T> {
    j_2<T> fetchAll();

    j_2<T> fetchById(String ambulanceId);
}
