/*
 * Serializable type whose describe method never returns normally, because throwing null raises a
 * NullPointerException.
 */
package com.quaneto.app.feature.shared.ui.model;

import java.io.Serializable;

public class SerializableStub implements Serializable{
    public String describe(){
        throw null;
    }
}
