/*
 * Declares a single check of whether the network is connected.
 */
package com.quaneto.network.connectivity;

public interface Connectivity {

    boolean isConnected();

}
