/*
 * Maps ActionSelectionApi to PinApi: createPrimary pins the base item with the given id and
 * createSecondary unpins it. The Completable is returned as Retrofit gives it, with no scheduler
 * transformer applied.
 */
package com.quaneto.i.data.pin;

import com.quaneto.action.selection.ActionSelectionApi;
import com.quaneto.i.network.ApiServiceProvider;

public class PinRemoteSource implements ActionSelectionApi {

    ApiServiceProvider restApi;

    @Override
    public io.reactivex.Completable createPrimary(String targetId) {
        return restApi.getService(PinApi.class).pinBaseItem(targetId);
    }

    @Override
    public io.reactivex.Completable createSecondary(String targetId) {
        return restApi.getService(PinApi.class).unpinBaseItem(targetId);
    }
}
