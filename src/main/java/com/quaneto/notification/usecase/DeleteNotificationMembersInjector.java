package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessagesRepository;

import dagger.MembersInjector;

/**
 * Writes the package-private remoteSource field directly, replacing any earlier value.
 */
@SuppressWarnings("all")
public final class DeleteNotificationMembersInjector implements MembersInjector<DeleteNotificationUseCase> {
  public DeleteNotificationMembersInjector() {  }

  public static void injectRemoteSource(DeleteNotificationUseCase instance,
      MessagesRepository remoteSource) {  
    instance.remoteSource = remoteSource;
  }
}
