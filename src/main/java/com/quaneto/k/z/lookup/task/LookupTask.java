/*
 * Generic single-result use case: it hands the id stored by setId to the source's find and emits
 * whatever the source returns. The field is read when the Single is built, so setId must come
 * first; while unset it is null.
 */
package com.quaneto.k.z.lookup.task;

import com.quaneto.k.z.lookup2.LookupSource;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Looks up the item at the url set by setId.
 */
public class LookupTask<T> extends SingleUseCase<T> {

    private final LookupSource<T> source;
    private String id;

    public LookupTask(LookupSource<T> source, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.source = source;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Single<T> buildUseCaseSingle() {
        return source.find(id);
    }
}
