package com.quaneto.approval.status;

import com.quaneto.approval.ApprovalApi;

import e.b_2;

public final class ApprovalStatusUseCaseInjector implements b_2<ApprovalStatusUseCase> {
    /**
     * Must run before the use case executes.
     */
    public static void injectApprovalApi(ApprovalStatusUseCase instance, ApprovalApi approvalApi) {
        instance.approvalApi = approvalApi;
  }

}
