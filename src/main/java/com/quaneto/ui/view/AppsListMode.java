/*
 * Lists the two modes an apps list can be shown in.
 */
package com.quaneto.ui.view;

public enum AppsListMode {
    DEFAULT,
    GROUP_CONTEXT
}
