/*
 * Callbacks the presenter uses to show or hide progress, hand over a loaded organization (or null
 * after a failure), and get an Activity context.
 */
package com.quaneto.ui.activity.organization;

import android.app.Activity;

import com.quaneto.orm.feed.Organization;

public interface OrganizationFeaturesView {
    void showProgress(boolean active);

    void showOrganization(Organization organization);

    Activity getActivity();
}
