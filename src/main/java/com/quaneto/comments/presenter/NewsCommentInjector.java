package com.quaneto.comments.presenter;

import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.permission.HasPermissions;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

/**
 * Static setters that fill a BaseListPresenter's fields after construction. Each writes one field,
 * so calling a setter again replaces the earlier value.
 */
public final class NewsCommentInjector<T extends Toggleable & HasPermissions> implements b_2<BaseListPresenter<T>> {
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
}
