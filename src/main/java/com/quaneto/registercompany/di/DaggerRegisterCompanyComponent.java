/*
 * Assembles the register company screen's objects from an AppComponent and sets the resulting
 * presenter on a RegisterCompanyFragment. Builder requires an AppModule and an AppComponent; the
 * constructor then runs initialize. initialize creates four adapters reading ActionService,
 * ThreadExecutor, PostExecutionThread and ConnectivityProvider from AppComponent, and feeds the
 * first three into the use-case factory and the last into the presenter factory. Both factories
 * sit behind DoubleCheck, so one component instance builds one ActionRequestBuilder and one
 * RegisterCompanyPresenter and injects that presenter into every fragment passed to it.
 */
package com.quaneto.registercompany.di;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.presentation.app.register_company.RegisterCompanyFragment;
import com.quaneto.presentation.app.register_company.RegisterCompanyFragment_MembersInjector;
import com.quaneto.presentation.app.register_company.RegisterCompanyPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.action.ActionService;
import com.quaneto.model.action.builder.ActionRequestBuilder;
import com.quaneto.network.connectivity.ConnectivityProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerRegisterCompanyComponent implements RegisterCompanyComponent {  private RegisterCompanyRepositoryProvider repositoryProvider;

  private RegisterCompanyConfigProvider configProvider;

  private RegisterCompanySettingsProvider settingsProvider;

  /**
   * Holds the cached ActionRequestBuilder once built; later calls to get() return the same object.
   */
  private Provider<ActionRequestBuilder> actionRequestBuilderProvider;

  private RegisterCompanySessionProvider sessionProvider;

  private Provider<RegisterCompanyPresenter> presenterProvider;

  private DaggerRegisterCompanyComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));


    this.repositoryProvider = new RegisterCompanyRepositoryProvider(builder.appComponent);


    this.configProvider = new RegisterCompanyConfigProvider(builder.appComponent);


    this.settingsProvider = new RegisterCompanySettingsProvider(builder.appComponent);


    // Must follow the three adapter assignments above, since create keeps the provider references
    // passed now, and a field still null at this point would stay null inside the factory.
    this.actionRequestBuilderProvider = DoubleCheck.provider(
        RegisterCompanyModule_ProvideUseCaseFactory.create(builder.registerCompanyModule, repositoryProvider, configProvider, settingsProvider));


    this.sessionProvider = new RegisterCompanySessionProvider(builder.appComponent);


    // Cached too: the first get() reads the ActionRequestBuilder and the ConnectivityProvider once
    // and builds the presenter, and every later injection through this component reuses it.
    this.presenterProvider = DoubleCheck.provider(
        RegisterCompanyModule_ProvidePresenterFactory.create(builder.registerCompanyModule, actionRequestBuilderProvider, sessionProvider));
  }

  @Override
  public void inject(RegisterCompanyFragment registerCompanyFragment) {  
    injectRegisterCompanyFragment(registerCompanyFragment);
  }

  private RegisterCompanyFragment injectRegisterCompanyFragment(RegisterCompanyFragment instance) {  
    // Two fragments injected through the same component therefore receive the same
    // RegisterCompanyPresenter instance.
    RegisterCompanyFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  private static class RegisterCompanySessionProvider implements Provider<ConnectivityProvider> {  private final AppComponent appComponent;

    RegisterCompanySessionProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityProvider get() {  
      return Preconditions.checkNotNull(
          appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterCompanySettingsProvider implements Provider<PostExecutionThread> {  private final AppComponent appComponent;

    RegisterCompanySettingsProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {  
      return Preconditions.checkNotNull(
          appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RegisterCompanyConfigProvider implements Provider<ThreadExecutor> {  private final AppComponent appComponent;

    RegisterCompanyConfigProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {  
      return Preconditions.checkNotNull(
          appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ActionService used as the first argument of ActionRequestBuilder. Like the other
   * adapters here, it asks AppComponent on each get() and turns a null result into a
   * NullPointerException.
   */
  private static class RegisterCompanyRepositoryProvider implements Provider<ActionService> {  private final AppComponent appComponent;

    RegisterCompanyRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ActionService get() {  
      return Preconditions.checkNotNull(
          appComponent.actionService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {  private AppModule appModule;

    private RegisterCompanyModule registerCompanyModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Fails with an IllegalStateException naming the missing type when appModule or appComponent
     * was never set, checking appModule first.
     */
    public RegisterCompanyComponent build() {  
      if (appModule == null) {  
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // No setter assigns registerCompanyModule, so build creates a new RegisterCompanyModule when
      // this is reached.
      if (registerCompanyModule == null) {  
        this.registerCompanyModule = new RegisterCompanyModule();
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterCompanyComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null immediately with a NullPointerException, so build only ever sees a missing or a
     * non-null AppComponent.
     */
    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
