/*
 * Fills the remoteSource and localStore fields of a FetchNotificationsUseCase. This is done either
 * through the two static setters with given values or through injectMembers with held providers.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class FetchNotificationsMembersInjector implements MembersInjector<FetchNotificationsUseCase> {
  public FetchNotificationsMembersInjector() {  }

  public static void injectRemoteSource(FetchNotificationsUseCase instance,
      MessagesRepository remoteSource) {  
    instance.remoteSource = remoteSource;
  }

  /**
   * Overwrites any account store already set on the instance.
   */
  public static void injectLocalStore(FetchNotificationsUseCase instance, AccountStore localStore) {  
    instance.localStore = localStore;
  }

  private javax.inject.Provider<MessagesRepository> remoteSourceProvider;

  private javax.inject.Provider<AccountStore> localStoreProvider;

  public FetchNotificationsMembersInjector(javax.inject.Provider<MessagesRepository> remoteSourceProvider, javax.inject.Provider<AccountStore> localStoreProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public void injectMembers(FetchNotificationsUseCase instance) {
    injectRemoteSource(instance, remoteSourceProvider.get());
    injectLocalStore(instance, localStoreProvider.get());
  }
}
