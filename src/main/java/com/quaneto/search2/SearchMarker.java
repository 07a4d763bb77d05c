/*
 * Empty interface declaring no members; implementing it adds no behavior.
 */
package com.quaneto.search2;

public interface SearchMarker {
}
