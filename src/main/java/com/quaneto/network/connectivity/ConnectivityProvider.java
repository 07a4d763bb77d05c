package com.quaneto.network.connectivity;

import g.b.q;

public interface ConnectivityProvider {

    q<Connectivity> provide();

}
