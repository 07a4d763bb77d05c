/*
 * Returns a new ConnectivityImpl on each create call, which keeps that class package-private.
 */
package com.quaneto.network.connectivity;

public final class ConnectivityFactory {

    public static Connectivity create() {
        return new ConnectivityImpl();
    }

}
