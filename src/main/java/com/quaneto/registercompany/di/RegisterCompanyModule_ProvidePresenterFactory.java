/*
 * Exposes RegisterCompanyModule.provideRegisterCompanyPresenter as a Factory of
 * RegisterCompanyPresenter. The instance stores the module with providers for the
 * ActionRequestBuilder and the ConnectivityProvider. get() delegates to the static
 * provideInstance, which resolves both and calls proxyProvidePresenter, where a null return from
 * the module is rejected.
 */
package com.quaneto.registercompany.di;

import com.quaneto.presentation.app.register_company.RegisterCompanyPresenter;
import com.quaneto.model.action.builder.ActionRequestBuilder;
import com.quaneto.network.connectivity.ConnectivityProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterCompanyModule_ProvidePresenterFactory implements Factory<RegisterCompanyPresenter> {  private final RegisterCompanyModule module;

  private final Provider<ActionRequestBuilder> actionRequestBuilderProvider;

  private final Provider<ConnectivityProvider> sessionProvider;

  public RegisterCompanyModule_ProvidePresenterFactory(RegisterCompanyModule module,
      Provider<ActionRequestBuilder> actionRequestBuilderProvider, Provider<ConnectivityProvider> sessionProvider) {  
    this.module = module;
    this.actionRequestBuilderProvider = actionRequestBuilderProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Nothing is kept between calls, so every get() asks the module for a new presenter; sharing
   * comes only from a caching wrapper such as the DoubleCheck in DaggerRegisterCompanyComponent.
   */
  @Override 
  public RegisterCompanyPresenter get() {  
    return provideInstance(module, actionRequestBuilderProvider, sessionProvider);
  }

  public static RegisterCompanyModule_ProvidePresenterFactory create(
      RegisterCompanyModule module, Provider<ActionRequestBuilder> actionRequestBuilderProvider, Provider<ConnectivityProvider> sessionProvider) {  
    return new RegisterCompanyModule_ProvidePresenterFactory(module, actionRequestBuilderProvider, sessionProvider);
  }

  public static RegisterCompanyPresenter provideInstance(
      RegisterCompanyModule module, Provider<ActionRequestBuilder> actionRequestBuilderProvider, Provider<ConnectivityProvider> sessionProvider) {  
    // The builder provider is resolved before the session provider because Java evaluates
    // arguments left to right; if the first get() throws, the second is never called.
    return proxyProvidePresenter(module, actionRequestBuilderProvider.get(), sessionProvider.get());
  }

  /** Proxies {@link RegisterCompanyModule#provideRegisterCompanyPresenter(ActionRequestBuilder, ConnectivityProvider)}. */
  public static RegisterCompanyPresenter proxyProvidePresenter(
      RegisterCompanyModule instance, ActionRequestBuilder useCase, ConnectivityProvider session) {  
    // A null presenter from the module causes a NullPointerException with this message; a non-null
    // one passes through unchanged.
    return Preconditions.checkNotNull(
        instance.provideRegisterCompanyPresenter(useCase, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
