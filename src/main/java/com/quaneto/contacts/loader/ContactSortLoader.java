/*
 * Runs one remote contact lookup for the query when its Single is subscribed and wraps the
 * returned members, with their count as the total, in a MemberList.
 */
package com.quaneto.contacts.loader;

import com.quaneto.domain.feature.contacts.loader.RemoteContactSource;
import com.quaneto.model.chat.MemberList;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.Collection;

/**
 * Loads the recent contacts for the query in one list; the total is the number found.
 */
public class ContactSortLoader extends SingleUseCase<MemberList> {

    /**
     * Package-private and not set by the constructor, so ContactSortLoaderInjector must fill it
     * before the Single runs.
     */
    RemoteContactSource remoteContactSource;

    private String query;

    public ContactSortLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected Single<MemberList> buildUseCaseSingle() {
        // fromCallable defers the lookup until subscription, so the query used is the last one
        // set; any exception inside, including from a missing source or a null result, reaches the
        // subscriber as an error.
        return Single.fromCallable(() -> {
            Collection<com.quaneto.model.chat.Member> members = remoteContactSource.findContacts(query);
            return new MemberList(members, members.size());
        });
    }
}
