/*
 * Contract for loading ambulance data as RxJava Maybe values, either every entry at once or one
 * entry by id.
 */
package com.quaneto.ambulance;

import io.reactivex.Maybe;

public interface AmbulanceApi<T> {
    Maybe<T> fetchAll();

    Maybe<T> fetchById(String ambulanceId);
}
