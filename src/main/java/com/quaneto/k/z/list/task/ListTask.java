package com.quaneto.k.z.list.task;

import com.quaneto.k.z.list.ListSource;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

/**
 * Loads membership offers: the plan with the id set by setQuery, or every plan while no query is
 * set.
 */
public class ListTask extends SingleUseCase<List<MembershipOffer>> {

    private final ListSource source;
    private String query;

    public ListTask(ListSource source, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.source = source;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected Single<List<MembershipOffer>> buildUseCaseSingle() {
        return query == null ? source.getAll() : source.search(query);
    }
}
