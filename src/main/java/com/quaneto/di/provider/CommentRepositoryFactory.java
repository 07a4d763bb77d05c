/*
 * Builds a CommentRepository by taking the api.posts CommentUseCase from its provider and handing
 * it to AppModule.bindCommentRepository. The result must be non-null.
 */
package com.quaneto.di.provider;

import com.quaneto.api.posts.CommentRepository;
import com.quaneto.api.posts.CommentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the post comment use case as the comment repository.
 */
public final class CommentRepositoryFactory implements Factory<CommentRepository> {
    private final AppModule module;
    private final Provider<CommentUseCase> commentUseCaseProvider;

    public CommentRepositoryFactory(AppModule module, Provider<CommentUseCase> commentUseCaseProvider) {
        this.module = module;
        this.commentUseCaseProvider = commentUseCaseProvider;
    }

    public static CommentRepositoryFactory create(AppModule module, Provider<CommentUseCase> commentUseCaseProvider) {
        return new CommentRepositoryFactory(module, commentUseCaseProvider);
    }

    /**
     * Callable with an already-built use case. This is the api.posts CommentUseCase, not the
     * i.comments one that CommentUseCaseFactory produces.
     */
    public static CommentRepository proxyProvide(AppModule module, CommentUseCase commentUseCase) {
        return Preconditions.checkNotNull(module.bindCommentRepository(commentUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentRepository get() {
        // The use case is fetched afresh on each call; whether that yields the same object depends
        // on the provider's scope.
        return proxyProvide(module, commentUseCaseProvider.get());
    }
}
