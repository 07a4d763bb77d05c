/*
 * Offers a ReportApi that never touches the network. fetch immediately emits a present Optional
 * holding a freshly constructed ReportData, and it is never empty.
 */
package com.quaneto.api.membership;

import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;

import com.annimon.stream.Optional;

import io.reactivex.Single;

public class MembershipSource implements ReportApi {
    @Override
    public Single<Optional<ReportData>> fetch() {
        return Single.just(Optional.of(new ReportData()));
    }
}
