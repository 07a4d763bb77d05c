/*
 * Completable use case that sends a token to one of two ActionSelectionApi calls, chosen by a
 * numeric action type. Before the Completable is built, callers must set the type and the param,
 * and the api field must already be injected.
 */
package com.quaneto.action.selection;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class ActionSelectionTask  extends CompletableUseCase {
    public ActionSelectionTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * -1 marks the type as unset; 0 selects createPrimary and any positive value selects
     * createSecondary, so 3 goes to createSecondary.
     */
    private int actionType = -1;

    private String actionParam;

    ActionSelectionApi api;

    @Override
    protected Completable buildUseCaseCompletable() {
        // Throws synchronously while the Completable is being built, rather than returning an
        // error Completable.
        if (actionType < 0) throw new RuntimeException("You have to define action");
        if (actionType == 0) return api.createPrimary(actionParam);
        else return api.createSecondary(actionParam);
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }
}
