package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

/**
 * Callbacks StatusPresenter drives; scheduleRefresh follows every finished or failed fetchStatus
 * call.
 */
public interface StatusView {
  void scheduleRefresh();

  void showError(Throwable e);

  void showUpdate(AmbulanceRequest result);

  void showRequest(AmbulanceRequest status);
}
