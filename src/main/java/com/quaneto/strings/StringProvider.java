package com.quaneto.strings;

import io.reactivex.Single;

/**
 * Fetches the text found at a URL.
 */
public interface StringProvider {

    Single<String> fetchString(String url);
}
