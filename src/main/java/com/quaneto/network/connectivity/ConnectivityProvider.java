/*
 * Declares a source that emits Connectivity instances as an Observable.
 */
package com.quaneto.network.connectivity;

import io.reactivex.Observable;

public interface ConnectivityProvider {

    Observable<Connectivity> provide();

}
