package com.quaneto.tokens.loader;

import com.quaneto.tokens.Token;
import com.quaneto.tokens.TokenRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

/**
 * Loads the about content token through the injected repository.
 */
public class TokenLoader extends StreamUseCase<Token> {

    private static final String ABOUT = "about";

    /**
     * Package-private so an injector can assign it; null until injected.
     */
    TokenRepository repository;

    public TokenLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<Token> buildUseCaseObservable() {
        return repository.loadToken(ABOUT);
    }
}
