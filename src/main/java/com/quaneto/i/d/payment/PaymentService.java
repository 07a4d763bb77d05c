/*
 * Retrofit endpoints for payments. Checkout, status and client-token calls live under
 * payments/{paymentSystem}. There are also Fintier checkout and status calls, and reads and writes
 * of the lastPaymentMethod user property. Most calls return Response so the repository can inspect
 * the status. updateLastPaymentMethod and fetchLastPaymentMethod do not, so non-2xx replies reach
 * their subscribers as errors.
 */
package com.quaneto.i.d.payment;

import com.quaneto.payment.PaymentRequest2;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface PaymentService {

    /**
     * The two path segments come from the caller; the enrollment flow passes "enrollment" as
     * paymentType.
     */
    @POST("payments/{paymentSystem}/{paymentType}/checkout")
    Single<Response<PaymentAccount>> createCheckout(@Path("paymentSystem") String paymentSystem, @Path("paymentType")String modelType,
                                                    @Body PaymentRequest2 paymentRequest);

    @GET("payments/{paymentSystem}/{token}/status")
    Single<Response<PaymentStatusResponse>> fetchPaymentStatus(@Path("paymentSystem") String paymentSystem,
                                                               @Path("token") String chargeId);

    /**
     * The caller builds the whole relative URL, such as fintier/12345/checkout, and passes it in
     * the parameter named amount.
     */
    @POST
    Single<Response<PaymentDetails>> createFintierCheckout(@Url String amount, @Body PaymentRequest2 paymentRequest);

    @GET("payments/{paymentSystem}/client_token")
    Single<Response<ClientTokenResponse>> fetchClientToken(@Path("paymentSystem") String paymentSystem);

    /**
     * The body is a JSON array of key/value objects; the Completable completes on a 2xx reply
     * without reading any body.
     */
    @PUT("me/properties")
    Completable updateLastPaymentMethod(@Body PaymentPreference[] preference);

    @GET("fintier/{transactionId}/status")
    Single<Response<PaymentStatusResponse>> fetchFintierStatus(@Path("transactionId") String transactionId);

    /**
     * Reads one property and deserializes it into PaymentPreference.
     */
    @GET("me/properties/lastPaymentMethod")
    Single<PaymentPreference> fetchLastPaymentMethod();
}
