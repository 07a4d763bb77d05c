/*
 * Two modes, ACTIVE and EXPLORE, with no data attached.
 */
package com.quaneto.model.entities;

public enum ExploreMode {
    ACTIVE,
    EXPLORE
}
