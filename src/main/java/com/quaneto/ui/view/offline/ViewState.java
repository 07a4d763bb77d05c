package com.quaneto.ui.view.offline;

import com.quaneto.error.ErrorCode;

final class ViewState {
  final boolean hasData;
  final boolean hasError;
  final DataSource source;

  /**
   * Any nonzero code other than the no-cache one marks an error, for example an HTTP 500. A code
   * of 0 never does.
   */
  public ViewState(boolean hasData, int errorCode, DataSource connected) {
    this.hasData = hasData;
    // a missing cache is not treated as a load error
    this.hasError = (errorCode != 0 && errorCode != ErrorCode.CODE_NO_CACHE.code);
    this.source = connected;
  }
}
