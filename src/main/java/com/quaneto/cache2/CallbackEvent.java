/*
 * Empty marker interface with no methods to implement.
 */
package com.quaneto.cache2;

public interface CallbackEvent {
}
