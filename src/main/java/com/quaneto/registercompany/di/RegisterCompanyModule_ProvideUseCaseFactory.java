/*
 * Exposes RegisterCompanyModule.provideRegisterCompanyUseCase as a Factory of
 * ActionRequestBuilder. It keeps the module and providers for ActionService, ThreadExecutor and
 * PostExecutionThread. get() passes them to provideInstance, which resolves each in that order and
 * hands the values to proxyProvideUseCase, where a null result from the module is rejected.
 */
package com.quaneto.registercompany.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.action.ActionService;
import com.quaneto.model.action.builder.ActionRequestBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterCompanyModule_ProvideUseCaseFactory implements Factory<ActionRequestBuilder> {  private final RegisterCompanyModule module;

  private final Provider<ActionService> repositoryProvider;

  private final Provider<ThreadExecutor> configProvider;

  private final Provider<PostExecutionThread> settingsProvider;

  /**
   * Keeps the references without null checks, so a null provider only surfaces as an exception on
   * the first get().
   */
  public RegisterCompanyModule_ProvideUseCaseFactory(RegisterCompanyModule module,
      Provider<ActionService> repositoryProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> settingsProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Builds a new ActionRequestBuilder on each call; DaggerRegisterCompanyComponent wraps this
   * factory in DoubleCheck so it runs at most once per component.
   */
  @Override 
  public ActionRequestBuilder get() {  
    return provideInstance(module, repositoryProvider, configProvider, settingsProvider);
  }

  public static RegisterCompanyModule_ProvideUseCaseFactory create(
      RegisterCompanyModule module, Provider<ActionService> repositoryProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> settingsProvider) {  
    return new RegisterCompanyModule_ProvideUseCaseFactory(module, repositoryProvider, configProvider, settingsProvider);
  }

  public static ActionRequestBuilder provideInstance(
      RegisterCompanyModule module, Provider<ActionService> repositoryProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> settingsProvider) {  
    return proxyProvideUseCase(module, repositoryProvider.get(), configProvider.get(), settingsProvider.get());
  }

  /** Proxies {@link RegisterCompanyModule#provideRegisterCompanyUseCase(ActionService, ThreadExecutor, PostExecutionThread)}. */
  public static ActionRequestBuilder proxyProvideUseCase(
      RegisterCompanyModule instance, ActionService communityMembershipApi, ThreadExecutor config, PostExecutionThread settings) {  
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // and otherwise returns the builder unchanged.
    return Preconditions.checkNotNull(
        instance.provideRegisterCompanyUseCase(communityMembershipApi, config, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
