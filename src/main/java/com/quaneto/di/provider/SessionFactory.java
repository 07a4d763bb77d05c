package com.quaneto.di.provider;

import com.quaneto.data.repository.recruiter.RecruiterRepositoryImpl;
import com.quaneto.domain.api.recruiter.RecruiterRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a RecruiterRepositoryImpl as the RecruiterRepository binding. The returned object is the
 * provider's, not a value produced by the module.
 */
public final class SessionFactory implements dagger.internal.Factory<RecruiterRepository> {
  private final AppModule module;

  private final Provider<RecruiterRepositoryImpl> provider;

  public SessionFactory(AppModule module,
      Provider<RecruiterRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecruiterRepository get() {
    // This factory keeps no instance, so each call goes back to the provider.
    return proxyProvide(module, provider);
  }

  public static SessionFactory create(AppModule module,
      Provider<RecruiterRepositoryImpl> provider) {
    return new SessionFactory(module, provider);
  }

  public static RecruiterRepository proxyProvide(AppModule instance,
      Provider<RecruiterRepositoryImpl> provider) {
    return provideSession(instance, provider.get());
  }

  public static RecruiterRepository provideSession(AppModule instance,
      RecruiterRepositoryImpl session) {
    // The module sees the session before the null check, so a null reaches bindRecruiterRepository
    // before the exception.
    instance.bindRecruiterRepository(session);
    return Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
  }
}
