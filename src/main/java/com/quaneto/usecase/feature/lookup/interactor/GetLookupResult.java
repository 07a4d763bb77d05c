/*
 * Use case that forwards its key to LookupRepository.lookup and returns the resulting Observable
 * of LookupResult through the MaybeUseCase base. The key is read only when buildUseCaseMaybe runs.
 * The repository and threading objects come through the constructor.
 */
package com.quaneto.usecase.feature.lookup.interactor;

import com.quaneto.usecase.MaybeUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.lookup.LookupRepository;
import com.quaneto.usecase.feature.lookup.LookupResult;

import io.reactivex.Observable;

public class GetLookupResult extends MaybeUseCase<LookupResult> {
    private String key;
    private final LookupRepository repository;

    public GetLookupResult(LookupRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<LookupResult> buildUseCaseMaybe() {
        return repository.lookup(key);
    }
}
