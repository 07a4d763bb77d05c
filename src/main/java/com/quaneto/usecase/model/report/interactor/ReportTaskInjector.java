package com.quaneto.usecase.model.report.interactor;

import com.quaneto.usecase.model.report.ReportApi;

import e.b_2;

public final class ReportTaskInjector implements b_2<ReportTask> {
    /**
     * Writes the package-private api field directly, with no null check.
     */
    public static void injectApi(ReportTask instance, ReportApi api) {
        instance.api = api;
    }

}
