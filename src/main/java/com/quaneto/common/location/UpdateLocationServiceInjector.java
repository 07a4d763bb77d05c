/*
 * A Dagger members injector for UpdateLocationService. It keeps one provider for each dependency,
 * and on each injection it fetches a value from each provider and writes it straight into the
 * service's package-private fields.
 */
package com.quaneto.common.location;

import com.quaneto.k.z.location.task.LocationLoadTask;
import com.quaneto.account.repository.SessionApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateLocationServiceInjector implements MembersInjector<UpdateLocationService> {
  private final Provider<LocationLoadTask> repositoryProvider;
  private final Provider<LocationMapper> mapperProvider;
  private final Provider<SessionApi> sessionProvider;

  public UpdateLocationServiceInjector(Provider<LocationLoadTask> repositoryProvider, Provider<LocationMapper> mapperProvider, Provider<SessionApi> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(UpdateLocationService instance) {
    // The order is repository, then mapper, then session. Each provider's get() is called on every
    // injection, so what is shared depends on how each provider is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * The static setters let other injection code set a single field. They need the same package
   * because the fields are not public.
   */
  public static void injectRepository(UpdateLocationService instance, LocationLoadTask repository) {
    instance.repository = repository;
  }

  public static void injectMapper(UpdateLocationService instance, LocationMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectSession(UpdateLocationService instance, SessionApi session) {
    instance.session = session;
  }
}
