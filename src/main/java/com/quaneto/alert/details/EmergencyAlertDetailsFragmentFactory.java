/*
 * Dagger factory that builds EmergencyAlertDetailsFragment through its no-argument constructor,
 * leaving both fields empty until the members injector runs.
 */
package com.quaneto.alert.details;

public final class EmergencyAlertDetailsFragmentFactory implements dagger.internal.Factory<EmergencyAlertDetailsFragment> {
  @Override
  public EmergencyAlertDetailsFragment get() {
    return newInstance();
  }

  public static EmergencyAlertDetailsFragment newInstance() {
    return new EmergencyAlertDetailsFragment();
  }
}
