/*
 * Supplies an OwnerPageApi by taking a LikesRepository from the provider, passing it to
 * AppModule.bindOwnerPageApi and returning that same repository. get() runs through proxyProvide,
 * which fetches the dependency and calls provideStorage.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.likes.LikesRepository;
import com.quaneto.k.z.owner.OwnerPageApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageProviderFactory implements dagger.internal.Factory<OwnerPageApi> {
  private final AppModule module;

  private final Provider<LikesRepository> provider;

  public StorageProviderFactory(AppModule module, Provider<LikesRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OwnerPageApi get() {
    return proxyProvide(module, provider);
  }

  public static StorageProviderFactory create(AppModule module, Provider<LikesRepository> provider) {
    return new StorageProviderFactory(module, provider);
  }

  public static OwnerPageApi proxyProvide(AppModule instance, Provider<LikesRepository> provider) {
    // Each call asks the provider anew; sharing one repository is up to it.
    return provideStorage(instance, provider.get());
  }

  public static OwnerPageApi provideStorage(AppModule instance,
      LikesRepository storage) {
    // The bind result is unused, and a null repository reaches this call before the null check
    // fails.
    instance.bindOwnerPageApi(storage);
    return Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
  }
}
