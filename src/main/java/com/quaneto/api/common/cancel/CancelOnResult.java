/*
 * Stateless mapper that stamps a cancel response as canceled by the caller, used as one shared
 * singleton in the Rx chain.
 */
package com.quaneto.api.common.cancel;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.enums.RequestStatus;

import io.reactivex.functions.Function;

public final class CancelOnResult implements Function {
    public static final CancelOnResult INSTANCE = new CancelOnResult();

    private CancelOnResult() {
    }

    @Override
    public final Object apply(Object t) throws Exception {
        // Any other type fails the stream with a ClassCastException.
        AmbulanceRequest item = (AmbulanceRequest) t;
        item.setStatus(RequestStatus.CANCELED_BY_CALLER);

        return item;
    }
}
