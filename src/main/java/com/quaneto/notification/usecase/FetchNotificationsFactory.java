/*
 * Dagger factory for FetchNotificationsUseCase. It holds providers for the thread executor, the
 * post-execution thread, the messages repository and the account store, and each get reads all
 * four to build a new use case. newInstance passes the first two to the constructor. It then sets
 * remoteSource and localStore through the members injector's static setters, so both collaborators
 * are in place before the instance is returned.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FetchNotificationsFactory implements Factory<FetchNotificationsUseCase> {
  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> configProvider;

  private final Provider<MessagesRepository> remoteSourceProvider;

  private final Provider<AccountStore> localStoreProvider;

  public FetchNotificationsFactory(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider, Provider<MessagesRepository> remoteSourceProvider,
      Provider<AccountStore> localStoreProvider) {  
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public FetchNotificationsUseCase get() {  
    return newInstance(contextProvider, configProvider, remoteSourceProvider, localStoreProvider);
  }

  /**
   * Wraps the providers without invoking them, so nothing is created until get is called.
   */
  public static FetchNotificationsFactory create(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider, Provider<MessagesRepository> remoteSourceProvider,
      Provider<AccountStore> localStoreProvider) {  
    return new FetchNotificationsFactory(contextProvider, configProvider, remoteSourceProvider, localStoreProvider);
  }

  public static FetchNotificationsUseCase newInstance(Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> configProvider, Provider<MessagesRepository> remoteSourceProvider,
      Provider<AccountStore> localStoreProvider) {  
    // Both fields have to be filled before buildUseCaseFlowable runs. It reads remoteSource at
    // once, and it reads localStore on success or on timeout.
    FetchNotificationsUseCase instance = new FetchNotificationsUseCase(contextProvider.get(), configProvider.get());
    FetchNotificationsMembersInjector.injectRemoteSource(instance, remoteSourceProvider.get());
    FetchNotificationsMembersInjector.injectLocalStore(instance, localStoreProvider.get());
    return instance;
  }
}
