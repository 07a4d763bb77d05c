/*
 * Single no-argument notification that implementers receive through onReady.
 */
package com.quaneto.cache2;

public interface Callback {
    void onReady();
}
