package com.quaneto.common.location;

import com.quaneto.k.z.location.task.LocationLoadTask;
import com.quaneto.account.repository.SessionApi;

import dagger.MembersInjector;

public final class UpdateLocationServiceInjector implements MembersInjector<UpdateLocationService> {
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
