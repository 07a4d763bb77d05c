/*
 * Empty interface that declares no methods to implement.
 */
package com.quaneto.navigation;

public interface NavigationListener {
}
