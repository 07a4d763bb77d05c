/*
 * Adapts ContactUsModule.provideContactUsPresenter to the Factory interface, so a
 * ContactUsPresenter can be requested through get(). An instance keeps the module and the two
 * dependency providers. get() passes them to provideInstance, which resolves them and calls
 * proxyProvidePresenter, where a null presenter from the module is rejected.
 */
package com.quaneto.contactus.di;

import com.quaneto.presentation.app.onboarding.contactus.ContactUsPresenter;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.community.membership.action.MembershipAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactUsModule_ProvidePresenterFactory implements Factory<ContactUsPresenter> {  private final ContactUsModule module;

  private final Provider<MembershipAction> membershipActionProvider;

  private final Provider<ConnectivityProvider> connectivityProviderProvider;

  /**
   * Stores the references as given; a null argument is not caught here but fails on the first
   * get().
   */
  public ContactUsModule_ProvidePresenterFactory(ContactUsModule module,
      Provider<MembershipAction> membershipActionProvider, Provider<ConnectivityProvider> connectivityProviderProvider) {  
    this.module = module;
    this.membershipActionProvider = membershipActionProvider;
    this.connectivityProviderProvider = connectivityProviderProvider;
  }

  /**
   * Keeps nothing between calls, so each get() builds a new presenter unless the caller wraps this
   * factory in a caching provider, as DoubleCheck does in DaggerContactUsComponent.
   */
  @Override 
  public ContactUsPresenter get() {  
    return provideInstance(module, membershipActionProvider, connectivityProviderProvider);
  }

  public static ContactUsModule_ProvidePresenterFactory create(
      ContactUsModule module, Provider<MembershipAction> membershipActionProvider, Provider<ConnectivityProvider> connectivityProviderProvider) {  
    return new ContactUsModule_ProvidePresenterFactory(module, membershipActionProvider, connectivityProviderProvider);
  }

  /**
   * Pulls one value from each provider at call time, use case first and connectivity second, then
   * delegates to the module.
   */
  public static ContactUsPresenter provideInstance(
      ContactUsModule module, Provider<MembershipAction> membershipActionProvider, Provider<ConnectivityProvider> connectivityProviderProvider) {  
    return proxyProvidePresenter(module, membershipActionProvider.get(), connectivityProviderProvider.get());
  }

  /** Proxies {@link ContactUsModule#provideContactUsPresenter(MembershipAction, ConnectivityProvider)}. */
  public static ContactUsPresenter proxyProvidePresenter(
      ContactUsModule instance, MembershipAction membershipAction, ConnectivityProvider connectivityProvider) {  
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message; otherwise the presenter is returned as is.
    return Preconditions.checkNotNull(
        instance.provideContactUsPresenter(membershipAction, connectivityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
