/*
 * Contract for filling the members of the two activity types in place. ActivityComponentImpl
 * implements it, and it also extends ComponentBase.
 */
package com.quaneto.di.activity;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.PaymentStatusActivity;

public interface ActivityInjector extends ComponentBase {
    void injectPaymentStatusActivity(PaymentStatusActivity activity) ;

    void injectAmbulanceMembershipRouterActivity(AmbulanceMembershipRouterActivity activity);
}
