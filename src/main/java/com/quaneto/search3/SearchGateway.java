/*
 * Runs a keyword and location search, answering with one result String.
 */
package com.quaneto.search3;

import io.reactivex.Single;

public interface SearchGateway {

  Single<String> search(String keyword, String location);

}
