/*
 * Declares the six screens that the payment component can fill in. A caller gets an instance from
 * DaggerPaymentComponent.builder() and passes an activity or fragment to the matching inject
 * overload.
 */
package com.quaneto.payment.injection;

import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.ui.activity.AmbulanceMembershipPaymentActivity;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.fragment.licenseform.LicensePaymentFragment;
import com.quaneto.ui.fragment.membership.MembershipPaymentFragment;

public interface PaymentComponent {
  void inject(PaymentStatusActivity target);
  void inject(LicensePaymentFragment fragment);
  void inject(AmbulanceMembershipPaymentActivity paymentActivity);
  void inject(PurchaseProductActivity activity);
  void inject(MembershipPaymentFragment fragment);
  void inject(PurchaseGameTicketActivity activity);
}
