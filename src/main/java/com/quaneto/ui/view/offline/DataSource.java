/*
 * Where a state's data came from, chosen from connectivity status.
 */
package com.quaneto.ui.view.offline;

enum DataSource {
  ONLINE, CACHE
}
