/*
 * Implements ReportApi by calling the active-membership endpoint through the service provider,
 * mapping the card to ReportData and turning any failure into an empty Optional. The injector or
 * factory must set both package-private fields before fetch runs.
 */
package com.quaneto.api.membership;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;

import com.annimon.stream.Optional;

import io.reactivex.Single;

public class MembershipRepository implements ReportApi {

    ApiServiceProvider restApi;

    MembershipMapper mapper;

    @Override
    public Single<Optional<ReportData>> fetch() {
        // When body() is null, as Retrofit returns for non-2xx responses, the mapper throws.
        // onErrorReturn then emits an empty Optional, just as it does for a network error.
        return restApi.getService(MembershipApi.class).getActiveMembership()
                .map(cardResponse -> mapper.toDomain(cardResponse.body()))
                .map(Optional::ofNullable)
                .onErrorReturn(e -> Optional.empty());
    }
}
