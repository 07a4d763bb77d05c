/*
 * Marker interface implemented by ExploreFragment; it declares no methods.
 */
package com.quaneto.ui.fragment.select.explore;

public interface ExploreCallbacks {

}
