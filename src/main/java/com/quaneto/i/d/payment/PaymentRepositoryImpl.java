/*
 * Implements PaymentRepository over the PaymentService Retrofit interface and turns each HTTP
 * reply into a value or an error. Every Single-returning method then applies the inherited
 * singleTransformer(). The last used method is stored on the server as a short key.
 * saveLastPaymentMethod maps an id such as ID_MPESA to "mpesa" and writes it. fetchPaymentMethod
 * reads that key back and searches the caller's list for it. Enrollment is an ordinary checkout
 * with the payment type fixed to "enrollment".
 */
package com.quaneto.i.d.payment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.api.common.ApiErrorHandler;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.payment.PaymentRequest2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Each call fetches PaymentService from restApi. Non-2xx Response replies go to the inherited
 * parseErrorResponse(response) instead of being emitted.
 */
public class PaymentRepositoryImpl extends ApiErrorHandler implements PaymentRepository {

    /**
     * Used as the paymentType path segment, so enrollment posts to
     * payments/{paymentSystem}/enrollment/checkout.
     */
    private static final String PAYMENT_TYPE_ENROLLMENT = "enrollment";

    /**
     * Assigned after construction by the members injector; every public method dereferences it.
     */
    ApiServiceProvider restApi;

    /**
     * Package-private, so instances come from the factory in this package. The factory passes both
     * threads here to ApiErrorHandler and then injects restApi.
     */
    PaymentRepositoryImpl(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public Single<PaymentMethod> fetchPaymentMethod(List<PaymentMethod> methods) {
        return restApi.getService(PaymentService.class).fetchLastPaymentMethod()
                .flatMap(paymentPreference -> {
                    // The stored value is the short key. For example, "mpesa" matches ID_MPESA
                    // because that id becomes "idmpesa", which contains "mpesa".
                    Optional<PaymentMethod> paymentMethod = findPaymentMethod(paymentPreference.value, methods);
                    if (paymentMethod.isPresent()) return Single.just(paymentMethod.get());
                    // No match becomes an error rather than a null emission; singleTransformer is
                    // composed after this step, so it receives the error too.
                    throw new RuntimeException("Empty payment method");
                })
                .compose(singleTransformer());
    }

    @Override
    public Single<PaymentDetails> createFintierCheckout(String phoneNumber, String amount, PaymentRequest2 paymentRequest) {
        // The first argument becomes a path segment: "12345" gives "fintier/12345/checkout", which
        // is resolved against the Retrofit base URL.
        String url = "fintier/" + phoneNumber + "/checkout";
        // Changes the caller's request object before sending: the value passed as amount becomes
        // its payment type, and platform and locale are fixed.
        paymentRequest.setPaymentType(amount);
        paymentRequest.setPlatform("android");
        paymentRequest.setLocale("en-US");
        return restApi.getService(PaymentService.class).createFintierCheckout(url, paymentRequest)
                .flatMap(response -> {
                    // Single.just rejects null, so a 2xx reply without a body fails the Single
                    // with NullPointerException rather than emitting.
                    if (response.isSuccessful()) return Single.just(response.body());
                    return parseErrorResponse(response);
                })
                .compose(singleTransformer());
    }

    @Override
    public Single<Boolean> isPaymentSuccessful(String paymentSystem, String token) {
        // paymentSystem and token fill payments/{paymentSystem}/{token}/status; only the boolean
        // success flag of the reply is emitted.
        return restApi.getService(PaymentService.class).fetchPaymentStatus(paymentSystem, token)
                .flatMap(response -> {
                    if (response.isSuccessful()) return Single.just(response.body().success);
                    return parseErrorResponse(response);
                })
                .compose(singleTransformer());
    }

    @Override
    public Single<String> fetchClientToken(String provider) {
        return restApi.getService(PaymentService.class).fetchClientToken(provider)
                .flatMap(response -> {
                    // Emits just the token string, dropping the rest of ClientTokenResponse.
                    if (response.isSuccessful()) return Single.just(response.body().clientToken);
                    return parseErrorResponse(response);
                })
                .compose(singleTransformer());
    }

    @Override
    public Single<Boolean> fetchFintierStatus(String transactionId) {
        // Each subscription makes one request, so polling the status means subscribing again.
        return restApi.getService(PaymentService.class).fetchFintierStatus(transactionId)
                .flatMap(response -> {
                    if (response.isSuccessful()) return Single.just(response.body().success);
                    return parseErrorResponse(response);
                })
                .compose(singleTransformer());
    }

    @Override
    public Completable saveLastPaymentMethod(PaymentMethod paymentMethod) {
        // The id is first translated to its short key by mapPaymentMethod, the same key that
        // fetchPaymentMethod later searches for.
        PaymentPreference paymentPreference = new PaymentPreference("lastPaymentMethod", mapPaymentMethod(paymentMethod.id));
        // Sent as a one-element array. Unlike the other methods, the Completable is returned
        // without singleTransformer.
        return restApi.getService(PaymentService.class).updateLastPaymentMethod(new PaymentPreference[] { paymentPreference });
    }

    // Finds the first method whose id, lower-cased and without underscores, contains the stored key
    private Optional<PaymentMethod> findPaymentMethod(String findMe, List<PaymentMethod> methods) {
        // Stream.of keeps list order, so when several ids contain the key the earliest in methods
        // wins. For example, with "card" both idfintiercard and idcreditcard match.
        return Stream.of(methods)
                .filter(method -> method.id.toLowerCase().replace("_", "").contains(findMe))
                .findFirst();
    }

    // Maps a payment method id to the key stored in the user's properties
    private String mapPaymentMethod(String id) {
        // Exact, case-sensitive match on the full id. Each key is the id lower-cased with the ID_
        // prefix and underscores removed, which is what the contains check in findPaymentMethod
        // relies on.
        switch (id) {
            case "ID_MPESA": { return "mpesa"; }
            case "ID_AIRTEL": { return "airtel"; }
            case "ID_CREDIT_CARD": { return "creditcard"; }
            case "ID_MTN": { return "mtn"; }
            case "ID_ORANGE": { return "orange"; }
            case "ID_FINTIER_CARD": { return "fintiercard"; }
            case "ID_FINTIER_VODOCOM": { return "fintiervodocom"; }
        }

        return "";
    }

    @Override
    public Single<PaymentAccount> createCheckout(String paymentSystem, String productId, PaymentRequest2 paymentRequest) {
        // paymentSystem and productId fill payments/{paymentSystem}/{paymentType}/checkout, and
        // paymentRequest is sent as the request body.
        return restApi.getService(PaymentService.class).createCheckout(paymentSystem, productId, paymentRequest)
                .flatMap(response -> {
                    if (response.isSuccessful()) return Single.just(response.body());
                    return parseErrorResponse(response);
                })
                .compose(singleTransformer());
    }

    @Override
    public Single<PaymentAccount> createEnrollment(String paymentSystem, PaymentRequest2 paymentRequest) {
        // Delegates to createCheckout, so response handling and singleTransformer are the same for
        // both.
        return createCheckout(paymentSystem, PAYMENT_TYPE_ENROLLMENT, paymentRequest);
    }
}
