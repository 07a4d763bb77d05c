package com.quaneto.usecase.model.membership.interactor;

import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.usecase.FlowableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Maybe;

/**
 * Emits whatever the repository's get() emits, on the configured threads.
 */
public class RepositoryUseCase<T> extends FlowableUseCase<T> {

    /**
     * Raw type, so get() returns an unchecked Maybe. The repository must really emit T, or a
     * ClassCastException appears only where the items are used.
     */
    private final MembershipRepository repository;

    public RepositoryUseCase(MembershipRepository repository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.repository = repository;
    }

    @Override
    protected Maybe<T> buildUseCaseFlowable() {
        return repository.get();
    }
}
