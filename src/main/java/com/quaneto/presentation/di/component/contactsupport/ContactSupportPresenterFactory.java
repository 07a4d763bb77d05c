/*
 * Supplies a ContactSupportPresenter by resolving a join action, a ConnectivityProvider and a
 * ConfigurationCache from their providers and handing them to
 * ContactSupportModule.provideContactSupportPresenter. get() delegates to the static proxyProvide,
 * which resolves the providers, and then to provide, which calls the module and rejects a null
 * result. The factory itself caches nothing. ContactSupportComponentImpl wraps it in DoubleCheck
 * and passes a memoized join action provider, so within one component the presenter and its action
 * are each built once.
 */
package com.quaneto.presentation.di.component.contactsupport;

import com.quaneto.cache.ConfigurationCache;
import com.quaneto.community.join.action.JoinCommunityAction;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.ui.fragment.contact_support.ContactSupportPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactSupportPresenterFactory implements Factory<ContactSupportPresenter> {
  private final ContactSupportModule module;
  private final Provider<JoinCommunityAction> joinActionProvider;
  private final Provider<ConnectivityProvider> connectivityProvider;
  private final Provider<ConfigurationCache> configurationCacheProvider;

  /**
   * Arguments are stored as given and not checked, so a null provider fails only at the first
   * get().
   */
  public ContactSupportPresenterFactory(ContactSupportModule module,
      Provider<JoinCommunityAction> joinActionProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<ConfigurationCache> configurationCacheProvider) {
    this.module = module;
    this.joinActionProvider = joinActionProvider;
    this.connectivityProvider = connectivityProvider;
    this.configurationCacheProvider = configurationCacheProvider;
  }

  @Override
  public ContactSupportPresenter get() {
    return proxyProvide(module, joinActionProvider, connectivityProvider, configurationCacheProvider);
  }

  public static ContactSupportPresenterFactory create(ContactSupportModule module,
      Provider<JoinCommunityAction> joinActionProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<ConfigurationCache> configurationCacheProvider) {
    return new ContactSupportPresenterFactory(module, joinActionProvider, connectivityProvider, configurationCacheProvider);
  }

  public static ContactSupportPresenter proxyProvide(ContactSupportModule instance,
      Provider<JoinCommunityAction> joinActionProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<ConfigurationCache> configurationCacheProvider) {
    // Resolving joinActionProvider first may run ContactSupportInteractorFactory.get(). A parent
    // lookup failure there surfaces from this call before connectivity or configuration are read.
    return provide(instance, joinActionProvider.get(), connectivityProvider.get(), configurationCacheProvider.get());
  }

  public static ContactSupportPresenter provide(ContactSupportModule instance,
      JoinCommunityAction joinAction,
      ConnectivityProvider connectivity,
      ConfigurationCache configurationCache) {
    // A null presenter from the module fails here with a NullPointerException instead of being
    // injected into the fragment.
    return Preconditions.checkNotNull(
        instance.provideContactSupportPresenter(joinAction, connectivity, configurationCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
