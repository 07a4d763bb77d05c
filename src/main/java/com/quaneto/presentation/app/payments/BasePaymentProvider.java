/*
 * Shared token step for payment providers: requestToken asks the payment repository for a client
 * token under the subclass's provider name and reports the outcome to a PaymentCallback tagged
 * with the subclass's provider id. Subclasses supply the name, the id and the checkout launch.
 */
package com.quaneto.presentation.app.payments;

import android.content.Context;

import com.quaneto.api.common.ApiException;
import com.quaneto.i.d.payment.PaymentRepository;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

public abstract class BasePaymentProvider extends PaymentProvider {
    private final PaymentRepository paymentRepository;
    private final Context context;

    BasePaymentProvider(PaymentRepository paymentRepository, Context context) {
        this.paymentRepository = paymentRepository;
        this.context = context;
    }

    private void notifyError(PaymentCallback callback, Throwable throwable) {
        int errorCode;
        String errorMessage;
        // API failures keep their own code and message, while every other throwable falls to the
        // branch below.
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            errorCode = e.getCode();
            errorMessage = e.getError();
        } else {
            // Any other failure is reported as a missing connection
            errorCode = 418;
            errorMessage = context.getString(R.string.no_connection);
        }
        callback.onError(new PaymentError(errorCode, errorMessage), getProviderId());
    }

    @Override
    public Disposable requestToken(PaymentCallback callback) {
        // Success carries an empty transaction id, and the returned Disposable lets the caller
        // cancel the pending fetch.
        return paymentRepository
                .fetchClientToken(getProviderName())
                .subscribe(token -> callback.onSuccess(token, "", getProviderId()), throwable -> notifyError(callback, throwable));
    }

    protected abstract String getProviderName();

    protected abstract int getProviderId();
}
