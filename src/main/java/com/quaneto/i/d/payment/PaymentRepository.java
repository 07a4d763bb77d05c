/*
 * Payment operations used by callers: choosing the saved method from a list, creating checkouts
 * and enrollments, checking status, fetching a client token and saving the last used method.
 */
package com.quaneto.i.d.payment;

import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.PaymentRequest2;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface PaymentRepository {

    /**
     * Emits the element of paymentMethods that matches the user's saved preference, or fails when
     * none matches.
     */
    Single<PaymentMethod> fetchPaymentMethod(List<PaymentMethod> paymentMethods);

    Single<PaymentAccount> createEnrollment(String toLowerCase, PaymentRequest2 paymentRequest);

    Single<PaymentDetails> createFintierCheckout(String gatewayId, String phoneDestination, PaymentRequest2 paymentRequest);

    Single<Boolean> isPaymentSuccessful(String chargeId, String paymentType);

    Single<String> fetchClientToken(String paymentSystem);

    Single<Boolean> fetchFintierStatus(String transactionId);

    /**
     * Completes once the chosen method has been stored as the user's last payment method.
     */
    Completable saveLastPaymentMethod(PaymentMethod paymentMethod);

    Single<PaymentAccount> createCheckout(String chargeId, String paymentType, PaymentRequest2 paymentRequest);
}
