/*
 * Exposes a connectivity stream as a ConnectivityProvider. The package-private constructor leaves
 * the stream field empty, and ConnectionStatusRepositoryInjector fills it in afterwards.
 */
package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityProvider;

import io.reactivex.Observable;

public class ConnectionStatusRepositoryImpl implements ConnectivityProvider {

    Observable<Connectivity> connectionStatusObservable;

    ConnectionStatusRepositoryImpl() {
    }

    @Override
    public Observable<Connectivity> provide() {
        // Returns the same injected Observable on every call, or null if nothing was injected.
        return connectionStatusObservable;
    }
}
