/*
 * Dagger factory that builds a DeleteNotificationUseCase. get hands the three held providers to
 * newInstance, which constructs the use case with a thread executor and a post-execution thread,
 * then sets its repository field. Every call reads the providers again, so each get yields a new
 * use case.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeleteNotificationFactory implements Factory<DeleteNotificationUseCase> {
  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> configProvider;

  private final Provider<MessagesRepository> remoteSourceProvider;

  public DeleteNotificationFactory(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider,
      Provider<MessagesRepository> remoteSourceProvider) {  
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public DeleteNotificationUseCase get() {  
    return newInstance(contextProvider, configProvider, remoteSourceProvider);
  }

  /**
   * Static alternative to the constructor; it stores the providers without calling them, so
   * nothing is built until get runs.
   */
  public static DeleteNotificationFactory create(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider,
      Provider<MessagesRepository> remoteSourceProvider) {  
    return new DeleteNotificationFactory(contextProvider, configProvider, remoteSourceProvider);
  }

  public static DeleteNotificationUseCase newInstance(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider,
      Provider<MessagesRepository> remoteSourceProvider) {  
    // The repository is injected right after construction because buildUseCaseCompletable
    // dereferences remoteSource; an instance used before this line would hit a null reference.
    DeleteNotificationUseCase instance = new DeleteNotificationUseCase(contextProvider.get(), configProvider.get());
    DeleteNotificationMembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    return instance;
  }
}
