package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityProvider;

import g.b.q;

/**
 * The constructor is package-private, so instances come from ConnectionStatusRepositoryFactory.
 */
public class ConnectionStatusRepositoryImpl implements ConnectivityProvider {

    q<Connectivity> connectionStatusObservable;

    ConnectionStatusRepositoryImpl() {
    }

    /**
     * Returns the same injected observable on every call, or null if nothing was injected.
     */
    @Override
    public q<Connectivity> provide() {
        return connectionStatusObservable;
    }
}
