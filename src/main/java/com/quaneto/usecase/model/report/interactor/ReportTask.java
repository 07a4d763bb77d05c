package com.quaneto.usecase.model.report.interactor;

import c.b.a.h_2;

import com.quaneto.usecase.model.report.ReportApi;
import com.quaneto.usecase.model.report.ReportData;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import g.b.z;

/**
 * Passes the api result through unchanged; api is package-private and set by ReportTaskInjector,
 * so it is null until injection.
 */
public class ReportTask extends SingleUseCase<h_2<ReportData>> {

    ReportApi api;

    public ReportTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected z<h_2<ReportData>> buildUseCaseSingle() {
        return api.fetch();
    }
}
