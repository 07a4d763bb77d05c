/*
 * Singleton identity Function with raw types that returns its input unchanged, which lets
 * flatMapIterable use each emitted list as the Iterable to flatten.
 */
package com.quaneto.country.lookup.task;

import io.reactivex.functions.Function;

public final class CountryFilterMapper implements Function{

    public final static CountryFilterMapper INSTANCE = new CountryFilterMapper();

    private CountryFilterMapper() {

    }

    @Override
    public final Object apply(Object o) throws Exception {
        return o;
    }
}
