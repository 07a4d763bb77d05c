/*
 * Dagger members injector that sets the package-private api field of a ReportTask, taking a fresh
 * value from the provider on each injectMembers call.
 */
package com.quaneto.usecase.model.report.interactor;

import com.quaneto.usecase.model.report.ReportApi;

import dagger.MembersInjector;

public final class ReportTaskInjector implements MembersInjector<ReportTask> {
    public static void injectApi(ReportTask instance, ReportApi api) {
        instance.api = api;
    }

    private final javax.inject.Provider<ReportApi> apiProvider;

    public ReportTaskInjector(javax.inject.Provider<ReportApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ReportTask instance) {
        injectApi(instance, apiProvider.get());
    }

    /**
     * Same effect as injectApi, under a second name.
     */
    public static void injectReportApi(ReportTask instance, ReportApi api) {
        injectApi(instance, api);
    }
}
