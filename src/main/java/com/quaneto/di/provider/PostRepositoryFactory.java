/*
 * Exposes PostRepositoryImpl as the PostRepository interface: get pulls the implementation from
 * its provider and passes it to AppModule.bindPostRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.post.PostRepository;
import com.quaneto.i.d.post.PostRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the post repository implementation.
 */
public final class PostRepositoryFactory implements Factory<PostRepository> {
    private final AppModule module;
    /**
     * Queried on every get; the factory stores no instance of its own.
     */
    private final Provider<PostRepositoryImpl> postRepositoryProvider;

    public PostRepositoryFactory(AppModule module, Provider<PostRepositoryImpl> postRepositoryProvider) {
        this.module = module;
        this.postRepositoryProvider = postRepositoryProvider;
    }

    public static PostRepositoryFactory create(AppModule module, Provider<PostRepositoryImpl> postRepositoryProvider) {
        return new PostRepositoryFactory(module, postRepositoryProvider);
    }

    public static PostRepository proxyProvide(AppModule module, PostRepositoryImpl postRepository) {
        // Static path for callers that already hold the module and an implementation. A null
        // result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindPostRepository(postRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PostRepository get() {
        return proxyProvide(module, postRepositoryProvider.get());
    }
}
