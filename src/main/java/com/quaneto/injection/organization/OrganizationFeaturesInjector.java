/*
 * A single entry point that fills an OrganizationFeaturesActivity's dependencies in place.
 */
package com.quaneto.injection.organization;

import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;

public interface OrganizationFeaturesInjector {
    void inject(OrganizationFeaturesActivity activity);
}
