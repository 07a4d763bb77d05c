/*
 * Use case that emits the Optional<ReportData> from ReportApi.fetch(), so the result may be an
 * empty Optional. The api field is package-private and filled by ReportTaskInjector.
 */
package com.quaneto.usecase.model.report.interactor;

import com.annimon.stream.Optional;

import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class ReportTask extends SingleUseCase<Optional<ReportData>> {

    ReportApi api;

    public ReportTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Optional<ReportData>> buildUseCaseSingle() {
        return api.fetch();
    }
}
