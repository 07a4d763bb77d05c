/*
 * Callbacks a plans screen implements: loading state, the Organization array of plans, errors,
 * load completion and a single AmbulanceRequest.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.model2.Organization;

public interface PlanView {
  void setLoading(boolean loading);

  void showPlans(Organization[] menu);

  void showError(Throwable error);

  void onLoadFinished();

  void showRequest(AmbulanceRequest card);
}
