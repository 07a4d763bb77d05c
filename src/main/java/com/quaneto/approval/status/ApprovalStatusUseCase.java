/*
 * Wraps approvalApi.fetchApproval as a Single use case for one applicant and request. Callers set
 * both ids through the setters before the Single is built, and approvalApi must already be
 * injected by ApprovalStatusUseCaseInjector, since buildUseCaseSingle reads all three fields at
 * build time.
 */
package com.quaneto.approval.status;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.Approval;
import com.quaneto.approval.ApprovalApi;

import io.reactivex.Single;

public class ApprovalStatusUseCase extends SingleUseCase<Approval> {

    ApprovalApi approvalApi;

    private String applicantId;

    private String requestId;

    public ApprovalStatusUseCase(ThreadExecutor threadExecutor,
        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Approval> buildUseCaseSingle() {
        // The ids are passed through unchecked, so an unset id reaches the API as null.
        return approvalApi.fetchApproval(applicantId, requestId);
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
