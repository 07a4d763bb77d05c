package com.quaneto.usecase.model.report;

import com.annimon.stream.Optional;

import io.reactivex.Single;

public interface ReportApi {
    /**
     * Takes no parameters; the entries come back as Optional<ReportData>.
     */
    Single<Optional<ReportData>> fetch();
}
