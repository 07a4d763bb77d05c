/*
 * RxJava mapping function that stamps a captured error onto each SearchResult passing through and
 * returns that same instance. Any input that is not a SearchResult fails the cast with a
 * ClassCastException.
 */
package com.quaneto.search.inject;

import com.quaneto.search2.SearchResult;

import io.reactivex.functions.Function;

public final class AttachErrorFunction implements Function {

    private final Throwable error;

    public AttachErrorFunction(Throwable error) {
        this.error = error;
    }

   @Override
    public final java.lang.Object apply(java.lang.Object input) throws java.lang.Exception {
        Throwable error = this.error;
        SearchResult result = (SearchResult)input;
        result.setError(error);
        return result;
    }
}
