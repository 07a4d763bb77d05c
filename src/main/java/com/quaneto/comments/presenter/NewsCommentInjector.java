package com.quaneto.comments.presenter;

import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.permission.HasPermissions;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

/**
 * Static setters that fill a BaseListPresenter's fields after construction. Each writes one field,
 * so calling a setter again replaces the earlier value.
 */
public final class NewsCommentInjector<T extends Toggleable & HasPermissions> implements MembersInjector<BaseListPresenter<T>> {
    public static <T extends Toggleable & HasPermissions> void setPresenter(BaseListPresenter<T> instance, CommentUseCase presenter) {
        instance.repository = presenter;
    }

    /**
     * setTracker writes updateRequest and setSharer writes voteRequest. Both take an
     * ActionSelectionTask, so swapped arguments still compile.
     */
    public static <T extends Toggleable & HasPermissions> void setTracker(BaseListPresenter<T> instance, ActionSelectionTask tracker) {
        instance.updateRequest = tracker;
    }

    public static <T extends Toggleable & HasPermissions> void setAnalytics(BaseListPresenter<T> instance, ConnectivityProvider analytics) {
        instance.connectivity = analytics;
    }

    public static <T extends Toggleable & HasPermissions> void setReporter(BaseListPresenter<T> instance, ReportPanelController reporter) {
        instance.abuseReporter = reporter;
    }

    public static <T extends Toggleable & HasPermissions> void setSharer(BaseListPresenter<T> instance, ActionSelectionTask sharer) {
        instance.voteRequest = sharer;
    }

    private final javax.inject.Provider<CommentUseCase> presenterProvider;

    private final javax.inject.Provider<ActionSelectionTask> trackerProvider;

    private final javax.inject.Provider<ConnectivityProvider> analyticsProvider;

    private final javax.inject.Provider<ReportPanelController> reporterProvider;

    private final javax.inject.Provider<ActionSelectionTask> sharerProvider;

    public NewsCommentInjector(javax.inject.Provider<CommentUseCase> presenterProvider, javax.inject.Provider<ActionSelectionTask> trackerProvider, javax.inject.Provider<ConnectivityProvider> analyticsProvider, javax.inject.Provider<ReportPanelController> reporterProvider, javax.inject.Provider<ActionSelectionTask> sharerProvider) {
        this.presenterProvider = presenterProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.reporterProvider = reporterProvider;
        this.sharerProvider = sharerProvider;
    }

    @Override
    public void injectMembers(BaseListPresenter<T> instance) {
        setPresenter(instance, presenterProvider.get());
        setTracker(instance, trackerProvider.get());
        setAnalytics(instance, analyticsProvider.get());
        setReporter(instance, reporterProvider.get());
        setSharer(instance, sharerProvider.get());
    }
}
