/*
 * Submits a profile report through TargetActionApi and passes the outcome to a ReportView. submit
 * only stores the profile id and text and shows loading, and sendReport then sends what was
 * stored, so it must follow submit. setView must come first, since both methods call the view.
 */
package com.quaneto.common.app.abuse;

import com.quaneto.actions.ActionTarget;
import com.quaneto.actions.TargetActionApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ReportPresenter {

    private final TargetActionApi reportApi;
    private CompositeDisposable disposables;
    private ReportView view;
    private String profileId;
    private String reportText;

    public ReportPresenter(TargetActionApi reportApi) {
        this.disposables = new CompositeDisposable();
        this.reportApi = reportApi;
    }

    void setView(ReportView view) {
        this.view = view;
    }

    void dispose() {
        disposables.dispose();
    }

    void sendReport() {
        ActionTarget actionTarget = new ActionTarget(reportText);
        Disposable disposable = reportApi.submitToTarget(profileId, actionTarget)
                .subscribe(
                        () -> view.onSuccess(),
                        error -> view.onError(error)
                );
        // Keeping each subscription here lets dispose cancel a send that is still pending.
        disposables.add(disposable);
    }

    public void submit(String profileId, String reportText) {
        this.profileId = profileId;
        this.reportText = reportText;
        view.showLoading();
    }
}
