/*
 * Connectivity whose check reports connected on every call, without looking at any network state.
 */
package com.quaneto.network.connectivity;

final class ConnectivityImpl implements Connectivity {

    @Override
    public boolean isConnected() {
        return true;
    }

}
