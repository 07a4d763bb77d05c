/*
 * Implements HistoryApi over the payment REST endpoints. Each method asks ApiServiceProvider for a
 * PaymentApi service and maps the reply into a Payment or a list of them.
 */
package com.quaneto.api.common.payment;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.orm.feed.Payment;
import com.quaneto.k.z.history.HistoryApi;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

public class PaymentRepositoryImpl implements HistoryApi {

    private final ApiServiceProvider restApi;

    public PaymentRepositoryImpl(final ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<Payment> getHistoryCount(final String paymentId) {
        // Fetches one donation by id, and the mapper then overwrites whatever type was
        // deserialized with DONATION.
        return restApi.getService(PaymentApi.class)
                .getDonation(paymentId).map(MarkDonation.INSTANCE);
    }

    @Override
    public Single<Payment> getHistoryItem(final String paymentId) {
        // Same pattern for orders, with the type overwritten as PURCHASE.
        return restApi.getService(PaymentApi.class).getOrder(paymentId).map(MarkPurchase.INSTANCE);
    }

    @Override
    public Single<List<Payment>> getHistoryPage(final String userId, final String paymentType, final String skip, final String take, final String locale) {
        return restApi.getService(PaymentApi.class).getUserPayments(
                userId, paymentType, skip, take, locale).map(response -> Arrays.asList(response.getData()));
    }
}
