/*
 * Declares two injection entry points on top of ComponentBase: one fills a PickCountryCodeFragment
 * and one fills a FindJobApplyActivity.
 */
package com.quaneto.di.countrycode;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.common.app.countrycode.view.PickCountryCodeFragment;
import com.quaneto.ui.activity.findjobui.FindJobApplyActivity;

public interface CountryCodeComponent extends ComponentBase {
    void injectPickCountryCode(PickCountryCodeFragment fragment);

    void injectFindJobApply(FindJobApplyActivity activity);
}
