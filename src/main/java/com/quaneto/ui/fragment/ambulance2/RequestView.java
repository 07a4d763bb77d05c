/*
 * Callbacks for the result of a request submission or its failure.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.k.z.url.RequestUrl;

public interface RequestView {
  void showError(Throwable e);

  void showResult(RequestUrl requestResult);
}
