package com.quaneto.core.di.component.emergency;

import com.quaneto.common.app.emergency.view.EmergencyDetailsFragment;

/**
 * Members injection for the emergency alert details screen.
 */
public interface FragmentComponent {
  void inject(EmergencyDetailsFragment fragment);
}
