/*
 * Dagger members injector that fills the fragment's two package-private request fields.
 * injectMembers asks each provider once and passes the value to the matching static setter, which
 * assigns the field directly; either setter can also be called on its own.
 */
package com.quaneto.ui.fragment.invite;

import com.quaneto.api.request2.CommunityInvitationsRequest;
import com.quaneto.api.request2.ItemListRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindUsersMembersInjector implements MembersInjector<FindAndSelectUsersFragment> {
  /**
   * Both providers are kept for the injector's lifetime and queried on every injectMembers call.
   */
  private final Provider<CommunityInvitationsRequest> requestApiProvider;

  private final Provider<ItemListRequest> storeProvider;

  public FindUsersMembersInjector(Provider<CommunityInvitationsRequest> requestApiProvider,
      Provider<ItemListRequest> storeProvider) {
    this.requestApiProvider = requestApiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(FindAndSelectUsersFragment instance) {
    injectRequestApi(instance, requestApiProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectRequestApi(FindAndSelectUsersFragment instance,
      CommunityInvitationsRequest requestApi) {
    instance.requestApi = requestApi;
  }

  public static void injectStore(FindAndSelectUsersFragment instance, ItemListRequest store) {
    instance.store = store;
  }
}
