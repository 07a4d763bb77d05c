/*
 * Holds an API service provider that injection code assigns directly through its package-private
 * field.
 */
package com.quaneto.i.d.injection;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.search2.SearchMarker;

public class RestApiUser implements SearchMarker {

    ApiServiceProvider restApi;
}
