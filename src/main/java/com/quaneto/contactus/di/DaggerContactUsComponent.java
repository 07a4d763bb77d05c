/*
 * Wires the Contact Us screen's objects from an AppComponent and hands the resulting presenter to
 * a ContactUsFragment. Builder collects an AppModule and an AppComponent, then the constructor
 * runs initialize once. initialize chains small providers that read from AppComponent into the
 * use-case factory and then into the presenter factory. Both factory chains are wrapped in
 * DoubleCheck, so one component instance builds at most one MembershipAction and one
 * ContactUsPresenter, and inject hands that same presenter to every fragment it is given.
 */
package com.quaneto.contactus.di;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsFragment;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsFragmentInjector;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.community.membership.action.MembershipAction;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerContactUsComponent implements ContactUsComponent {  private ContactUsRepositoryProvider communityMembershipApiProvider;

  private ContactUsConfigProvider threadExecutorProvider;

  private ContactUsSettingsProvider postExecutionThreadProvider;

  /**
   * Cached by DoubleCheck: the first get() builds the MembershipAction and later calls return that
   * same object.
   */
  private Provider<MembershipAction> membershipActionProvider;

  private ContactUsSessionProvider connectivityProviderProvider;

  private Provider<ContactUsPresenter> presenterProvider;

  private DaggerContactUsComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    DoubleCheck.provider(AppModuleFactory.create(builder.appModule));


    this.communityMembershipApiProvider = new ContactUsRepositoryProvider(builder.appComponent);


    this.threadExecutorProvider = new ContactUsConfigProvider(builder.appComponent);


    this.postExecutionThreadProvider = new ContactUsSettingsProvider(builder.appComponent);


    // Created after the three AppComponent providers because create captures the current field
    // values; reordering would hand the factory null providers.
    this.membershipActionProvider = DoubleCheck.provider(
        ContactUsModule_ProvideUseCaseFactory.create(builder.contactUsModule, communityMembershipApiProvider, threadExecutorProvider, postExecutionThreadProvider));


    // Built before the presenter factory for the same reason: the factory keeps the provider
    // reference it receives.
    this.connectivityProviderProvider = new ContactUsSessionProvider(builder.appComponent);


    // Because the presenter is cached here, two fragments injected through the same component get
    // the same ContactUsPresenter, and the connectivity and use-case providers are each read only
    // on the first call.
    this.presenterProvider = DoubleCheck.provider(
        ContactUsModule_ProvidePresenterFactory.create(builder.contactUsModule, membershipActionProvider, connectivityProviderProvider));
  }

  @Override
  public void inject(ContactUsFragment contactUsFragment) {  
    injectContactUsFragment(contactUsFragment);
  }

  private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {  
    // Calls presenterProvider.get() on every injection; after the first call this returns the
    // cached presenter rather than building one.
    ContactUsFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each of these adapters reads one object from AppComponent on every get() and throws a
   * NullPointerException if that method returns null. They cache nothing themselves, so caching
   * comes from the DoubleCheck wrappers above them.
   */
  private static class ContactUsSessionProvider implements Provider<ConnectivityProvider> {  private final AppComponent appComponent;

    ContactUsSessionProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ConnectivityProvider get() {  
      return Preconditions.checkNotNull(
          appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContactUsSettingsProvider implements Provider<PostExecutionThread> {  private final AppComponent appComponent;

    ContactUsSettingsProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {  
      return Preconditions.checkNotNull(
          appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContactUsConfigProvider implements Provider<ThreadExecutor> {  private final AppComponent appComponent;

    ContactUsConfigProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {  
      return Preconditions.checkNotNull(
          appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContactUsRepositoryProvider implements Provider<CommunityMembershipApi> {  private final AppComponent appComponent;

    ContactUsRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public CommunityMembershipApi get() {  
      return Preconditions.checkNotNull(
          appComponent.communityMembershipApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {  private AppModule appModule;

    private ContactUsModule contactUsModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Checks appModule before appComponent, so when both are missing the IllegalStateException
     * names AppModule.
     */
    public ContactUsComponent build() {  
      if (appModule == null) {  
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // No setter assigns contactUsModule, so build supplies a new ContactUsModule whenever this
      // is reached.
      if (contactUsModule == null) {  
        this.contactUsModule = new ContactUsModule();
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactUsComponent(this);
    }

    /**
     * A null argument throws a NullPointerException here, at the call, rather than later in build.
     */
    public Builder setAppModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
