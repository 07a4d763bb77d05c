/*
 * Lists the four license plan screens this component fills, one details activity and three license
 * fragments, each through its own inject overload, on top of whatever ComponentBase declares.
 */
package com.quaneto.ui.fragment.licenseplan.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.activity.LicensePlanDetailsActivity;
import com.quaneto.ui.fragment.licenseform.LicenseFormFragment;
import com.quaneto.ui.fragment.licenseform.LicensePendingFragment;
import com.quaneto.ui.fragment.licenseform.ApprovedLicenseFragment;

public interface LicensePlanComponent extends ComponentBase {

    void inject(LicensePlanDetailsActivity activity);

    void inject(LicenseFormFragment fragment);
    void inject(ApprovedLicenseFragment fragment);

    void inject(LicensePendingFragment fragment);
}
