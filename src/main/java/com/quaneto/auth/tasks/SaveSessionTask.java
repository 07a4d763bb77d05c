/*
 * Reads a token from SessionApi, passes it to AuthApi.fetchAccountInfo, saves the returned token
 * and expiry in AccountStore, and emits true. The token is read at subscription time, not when the
 * Single is built.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.account.repository.SessionApi;

import io.reactivex.Single;

public class SaveSessionTask extends SingleUseCase<Boolean> {

    private final SessionApi repository;
    private final AccountStore cacheWriter;
    private final AuthApi source;

    public SaveSessionTask(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           SessionApi repository,
                           AccountStore cacheWriter,
                           AuthApi source) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.cacheWriter = cacheWriter;
        this.source = source;
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        // fromCallable delays getToken until subscribe and turns a thrown exception into an error
        // signal; in RxJava 2 a null return also becomes an error.
        return Single.fromCallable(repository::getToken)
                .flatMap(source::fetchAccountInfo)
                .doOnSuccess(tokenInfo -> {
                    String token = tokenInfo.getToken();
                    long expiry = tokenInfo.getExpiry();
                    // The save is a side effect inside doOnSuccess; if it throws, the Single
                    // errors and does not emit true.
                    cacheWriter.saveToken(token, expiry);
                })
                .map(completed -> true);
    }
}
