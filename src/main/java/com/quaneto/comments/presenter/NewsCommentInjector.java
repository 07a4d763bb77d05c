/*
 * Fills the injectable fields of a BaseListPresenter whose item type is both Toggleable and
 * HasPermissions. The constructor takes one provider per field. injectMembers calls get on each
 * provider in the order repository, update request, connectivity, reporter and vote request, then
 * passes each result to a static setter. The setters write the presenter's fields directly, so
 * other code can call them without an injector instance.
 */
package com.quaneto.comments.presenter;

import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.permission.HasPermissions;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

public final class NewsCommentInjector<T extends Toggleable & HasPermissions> implements MembersInjector<BaseListPresenter<T>> {
    /**
     * Overwrites whatever repository the presenter held before.
     */
    public static <T extends Toggleable & HasPermissions> void setRepository(BaseListPresenter<T> instance, CommentUseCase repository) {
        instance.repository = repository;
    }

    /**
     * setUpdateRequest and setVoteRequest both take an ActionSelectionTask, so swapped arguments
     * still compile.
     */
    public static <T extends Toggleable & HasPermissions> void setUpdateRequest(BaseListPresenter<T> instance, ActionSelectionTask updateRequest) {
        instance.updateRequest = updateRequest;
    }

    public static <T extends Toggleable & HasPermissions> void setConnectivity(BaseListPresenter<T> instance, ConnectivityProvider connectivity) {
        instance.connectivity = connectivity;
    }

    /**
     * The value is stored in the field named abuseReporter.
     */
    public static <T extends Toggleable & HasPermissions> void setReporter(BaseListPresenter<T> instance, ReportPanelController reporter) {
        instance.abuseReporter = reporter;
    }

    public static <T extends Toggleable & HasPermissions> void setVoteRequest(BaseListPresenter<T> instance, ActionSelectionTask voteRequest) {
        instance.voteRequest = voteRequest;
    }

    private final javax.inject.Provider<CommentUseCase> repositoryProvider;

    private final javax.inject.Provider<ActionSelectionTask> updateRequestProvider;

    private final javax.inject.Provider<ConnectivityProvider> connectivityProvider;

    private final javax.inject.Provider<ReportPanelController> reporterProvider;

    private final javax.inject.Provider<ActionSelectionTask> voteRequestProvider;

    /**
     * The second and fifth providers are both ActionSelectionTask, so only their position decides
     * which one becomes updateRequest and which becomes voteRequest.
     */
    public NewsCommentInjector(javax.inject.Provider<CommentUseCase> repositoryProvider, javax.inject.Provider<ActionSelectionTask> updateRequestProvider, javax.inject.Provider<ConnectivityProvider> connectivityProvider, javax.inject.Provider<ReportPanelController> reporterProvider, javax.inject.Provider<ActionSelectionTask> voteRequestProvider) {
        this.repositoryProvider = repositoryProvider;
        this.updateRequestProvider = updateRequestProvider;
        this.connectivityProvider = connectivityProvider;
        this.reporterProvider = reporterProvider;
        this.voteRequestProvider = voteRequestProvider;
    }

    @Override
    public void injectMembers(BaseListPresenter<T> instance) {
        setRepository(instance, repositoryProvider.get());
        setUpdateRequest(instance, updateRequestProvider.get());
        setConnectivity(instance, connectivityProvider.get());
        setReporter(instance, reporterProvider.get());
        setVoteRequest(instance, voteRequestProvider.get());
    }
}
