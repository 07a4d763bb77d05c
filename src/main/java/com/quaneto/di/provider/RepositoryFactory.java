/*
 * Supplies a PostGateway by taking a PostUseCase from the provider, passing it to
 * AppModule.bindPostGateway and returning that same object. get() runs through proxyProvide, which
 * fetches it and calls provideRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.post.PostGateway;
import com.quaneto.api.common.post.PostUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements dagger.internal.Factory<PostGateway> {
  private final AppModule module;

  private final Provider<PostUseCase> provider;

  public RepositoryFactory(AppModule module, Provider<PostUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PostGateway get() {
    return proxyProvide(module, provider);
  }

  public static RepositoryFactory create(AppModule module, Provider<PostUseCase> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static PostGateway proxyProvide(AppModule instance, Provider<PostUseCase> provider) {
    // The provider is asked anew on each call; sharing is up to it.
    return provideRepository(instance, provider.get());
  }

  public static PostGateway provideRepository(AppModule instance,
      PostUseCase repository) {
    // This runs before the null check, so a null use case reaches bindPostGateway before the
    // exception.
    instance.bindPostGateway(repository);
    return Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
