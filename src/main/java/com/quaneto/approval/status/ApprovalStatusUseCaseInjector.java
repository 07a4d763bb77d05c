/*
 * Dagger members injector that sets the package-private approvalApi field of an
 * ApprovalStatusUseCase, taking a value from its provider on every injectMembers call; it has to
 * run before the use case builds its Single.
 */
package com.quaneto.approval.status;

import com.quaneto.approval.ApprovalApi;

import dagger.MembersInjector;

public final class ApprovalStatusUseCaseInjector implements MembersInjector<ApprovalStatusUseCase> {
    public static void injectApprovalApi(ApprovalStatusUseCase instance, ApprovalApi approvalApi) {
        instance.approvalApi = approvalApi;
  }

    private final javax.inject.Provider<ApprovalApi> approvalApiProvider;

    public ApprovalStatusUseCaseInjector(javax.inject.Provider<ApprovalApi> approvalApiProvider) {
        this.approvalApiProvider = approvalApiProvider;
    }

    @Override
    public void injectMembers(ApprovalStatusUseCase instance) {
        injectApprovalApi(instance, approvalApiProvider.get());
    }
}
