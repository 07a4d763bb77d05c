/*
 * Sets the package-private remoteSource field of a DeleteNotificationUseCase, either statically
 * with a given repository or through injectMembers with a held provider.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessagesRepository;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class DeleteNotificationMembersInjector implements MembersInjector<DeleteNotificationUseCase> {
  public DeleteNotificationMembersInjector() {  }

  public static void injectRemoteSource(DeleteNotificationUseCase instance,
      MessagesRepository remoteSource) {  
    instance.remoteSource = remoteSource;
  }

  private javax.inject.Provider<MessagesRepository> remoteSourceProvider;

  public DeleteNotificationMembersInjector(javax.inject.Provider<MessagesRepository> remoteSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public void injectMembers(DeleteNotificationUseCase instance) {
    // The provider is read on every call, so repeated injections may get different repositories
    // unless the provider caches.
    injectRemoteSource(instance, remoteSourceProvider.get());
  }
}
