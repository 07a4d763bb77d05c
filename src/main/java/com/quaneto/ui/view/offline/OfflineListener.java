/*
 * Declares an empty interface with no methods to implement.
 */
package com.quaneto.ui.view.offline;

public interface OfflineListener {
}
