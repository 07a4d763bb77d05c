/*
 * Empty navigation marker type with only a no-argument constructor and no state.
 */
package com.quaneto.i.d.placeholder;

import com.quaneto.navigation.NavigationMarker;

public class PlaceholderModel implements NavigationMarker {

    public PlaceholderModel() {
    }
}
