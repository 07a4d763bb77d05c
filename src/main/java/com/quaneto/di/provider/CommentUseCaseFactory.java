/*
 * Turns a CommentUseCaseImpl from its provider into the i.comments CommentUseCase through
 * AppModule.bindCommentUseCase, and rejects a null result.
 */
package com.quaneto.di.provider;

import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.comments.CommentUseCaseImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the comment use case implementation.
 */
public final class CommentUseCaseFactory implements Factory<CommentUseCase> {
    private final AppModule module;
    private final Provider<CommentUseCaseImpl> commentUseCaseProvider;

    public CommentUseCaseFactory(AppModule module, Provider<CommentUseCaseImpl> commentUseCaseProvider) {
        this.module = module;
        this.commentUseCaseProvider = commentUseCaseProvider;
    }

    public static CommentUseCaseFactory create(AppModule module, Provider<CommentUseCaseImpl> commentUseCaseProvider) {
        return new CommentUseCaseFactory(module, commentUseCaseProvider);
    }

    /**
     * A null return from the module makes Preconditions.checkNotNull throw NullPointerException
     * with the message shown.
     */
    public static CommentUseCase proxyProvide(AppModule module, CommentUseCaseImpl commentUseCase) {
        return Preconditions.checkNotNull(module.bindCommentUseCase(commentUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentUseCase get() {
        // Delegates to proxyProvide so the provider path and the direct path share one null check.
        return proxyProvide(module, commentUseCaseProvider.get());
    }
}
