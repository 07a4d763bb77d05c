/*
 * Fetches the text stored under a key as a Single String.
 */
package com.quaneto.usecase.feature.text;

import io.reactivex.Single;

public interface TextRepository {
    Single<String> getText(String key);
}
