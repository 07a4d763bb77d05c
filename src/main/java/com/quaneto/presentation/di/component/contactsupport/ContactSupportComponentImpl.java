/*
 * Builds one ContactSupportPresenter per component instance and hands it to every
 * ContactSupportFragment passed to inject. Five small Provider adapters read the API, threading,
 * network and cache dependencies from the parent AppComponent on demand. They feed
 * ContactSupportInteractorFactory, whose memoized JoinCommunityAction in turn feeds
 * ContactSupportPresenterFactory, also memoized. Nothing is read from the parent until the first
 * inject call, when presenterProvider.get() pulls the whole chain once.
 */
package com.quaneto.presentation.di.component.contactsupport;

import com.quaneto.cache.ConfigurationCache;
import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.community.join.action.JoinCommunityAction;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.ui.fragment.contact_support.ContactSupportFragment;
import com.quaneto.ui.fragment.contact_support.ContactSupportFragmentMembersInjector;
import com.quaneto.ui.fragment.contact_support.ContactSupportPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactSupportComponentImpl implements ContactSupportComponent {
  private ApiProvider apiProvider;

  private ServiceProvider serviceProvider;

  private RepositoryProvider repositoryProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and later calls, including
   * from other threads, return that same instance.
   */
  private Provider<ContactSupportPresenter> presenterProvider;

  private SessionProvider sessionProvider;

  /**
   * Memoized like the presenter. Only the presenter factory reads it, and that factory runs once,
   * so the action is built once per component.
   */
  private Provider<JoinCommunityAction> joinActionProvider;

  private SessionConfigProvider sessionConfigProvider;

  private ContactSupportComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
    // The adapters must exist before the factory calls below, because those factories keep the
    // references as passed. Creating the adapters later would hand null providers to them.
    this.apiProvider = new ApiProvider(builder.appComponent);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.sessionConfigProvider = new SessionConfigProvider(builder.appComponent);
    // repositoryProvider supplies the ThreadExecutor and sessionConfigProvider the
    // PostExecutionThread. This matches the factory's argument order of API, executor, then
    // post-execution thread.
    this.joinActionProvider = DoubleCheck.provider(ContactSupportInteractorFactory.create(builder.contactSupportModule, apiProvider, repositoryProvider, sessionConfigProvider));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    // sessionProvider supplies the ConnectivityProvider and serviceProvider the
    // ConfigurationCache. joinActionProvider must already be assigned, because the factory keeps
    // this reference.
    this.presenterProvider = DoubleCheck.provider(ContactSupportPresenterFactory.create(builder.contactSupportModule, joinActionProvider, sessionProvider, serviceProvider));
  }

  @Override
  public void inject(ContactSupportFragment contactSupport) {
    injectFragment(contactSupport);
  }

  private ContactSupportFragment injectFragment(ContactSupportFragment contactSupport) {
    // Every fragment injected through this component gets the same presenter. The first call also
    // runs all parent lookups and throws NullPointerException if any of them returns null.
    ContactSupportFragmentMembersInjector.injectPresenter(contactSupport, presenterProvider.get());
    return contactSupport;
  }

  public static final class Builder {
    private AppModule appModule;

    private ContactSupportModule contactSupportModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ContactSupportComponent build() {
      // The app module and the parent component are both required. If either is missing, build
      // throws IllegalStateException naming that type.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The Builder has no setter for this field, so this branch always runs and supplies a fresh
      // ContactSupportModule.
      if (contactSupportModule == null) {
        this.contactSupportModule = new ContactSupportModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ContactSupportComponentImpl(this);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below holds only the parent and calls its accessor on every get(), null-checking
   * the result. Caching comes only from the DoubleCheck wrappers in initialize.
   */
  private static class ApiProvider implements Provider<CommunityJoinApi> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommunityJoinApi get() {
      return Preconditions.checkNotNull(appComponent.communityJoinApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<ConnectivityProvider> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityProvider get() {
      return Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionConfigProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    SessionConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceProvider implements Provider<ConfigurationCache> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigurationCache get() {
      return Preconditions.checkNotNull(appComponent.configurationCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
