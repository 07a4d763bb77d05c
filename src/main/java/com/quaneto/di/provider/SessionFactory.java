/*
 * Resolves RecruiterRepository requests through one provider of RemoteRecruiterRepository. get()
 * delegates to proxyProvide, which fetches from the provider and passes the value to
 * provideSession. provideSession calls AppModule.bindRecruiterRepository on it before returning
 * it.
 */
package com.quaneto.di.provider;

import com.quaneto.recruiter.api.RemoteRecruiterRepository;
import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a RemoteRecruiterRepository as the RecruiterRepository binding. The returned object is the
 * provider's, not a value produced by the module.
 */
public final class SessionFactory implements dagger.internal.Factory<RecruiterRepository> {
  private final AppModule module;

  private final Provider<RemoteRecruiterRepository> provider;

  public SessionFactory(AppModule module,
      Provider<RemoteRecruiterRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecruiterRepository get() {
    return proxyProvide(module, provider);
  }

  public static SessionFactory create(AppModule module,
      Provider<RemoteRecruiterRepository> provider) {
    return new SessionFactory(module, provider);
  }

  public static RecruiterRepository proxyProvide(AppModule instance,
      Provider<RemoteRecruiterRepository> provider) {
    // The provider is asked on every call; reuse of a single repository is up to that provider.
    return provideSession(instance, provider.get());
  }

  public static RecruiterRepository provideSession(AppModule instance,
      RemoteRecruiterRepository session) {
    // The bind result is dropped, and this runs before the null check, so a null repository
    // reaches bindRecruiterRepository before the NullPointerException.
    instance.bindRecruiterRepository(session);
    return Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
  }
}
