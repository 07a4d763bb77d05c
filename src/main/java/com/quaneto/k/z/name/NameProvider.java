/*
 * Source of a single name value, delivered as an RxJava Single.
 */
package com.quaneto.k.z.name;

import io.reactivex.Single;

public interface NameProvider {
    Single<String> getName();
}
