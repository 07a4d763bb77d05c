/*
 * Contract for loading text values as Singles, either one by key or all at once.
 */
package com.quaneto.text;

import io.reactivex.Single;

public interface TextApi {
    Single<String> fetchById(String text);

    Single<String> fetchAll();
}
