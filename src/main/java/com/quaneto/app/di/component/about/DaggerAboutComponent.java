/*
 * Supplies presenters to AppAboutFragment and ContactUsFragment2: each inject call makes a
 * presenter through its factory and sets it via the members injector. The factories get method
 * references and lambdas rather than finished objects, and each time one is invoked it builds a
 * new TokenLoader, organization request or contact mapper. Executors, the token repository and the
 * organization service come from the AppComponent; the activity for the mapper comes from the
 * activity module through AppModuleFactory.
 */
package com.quaneto.app.di.component.about;

import com.quaneto.about.presenter.AboutPresenter;
import com.quaneto.about.presenter.AboutPresenterFactory;
import com.quaneto.about.presenter.ContactPresenter;
import com.quaneto.about.presenter.ContactPresenterFactory;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.common.app.about.view.AppAboutFragment;
import com.quaneto.common.app.about.view.AppAboutFragment_MembersInjector;
import com.quaneto.common.app.about.view.ContactUsFragment2;
import com.quaneto.common.app.about.view.ContactUsFragment_MembersInjector;
import com.quaneto.contact.ContactDetailsMapperFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.organization.request.OrganizationRequestFactory;
import com.quaneto.tokens.loader.TokenLoader;
import com.quaneto.tokens.loader.TokenLoaderInjector;

import dagger.internal.Preconditions;

/**
 * Builds the about screens' presenters from the AppComponent; the contact mapper formats with the
 * activity of the activity module. Nothing is scoped: each inject call builds a new presenter.
 */
public final class DaggerAboutComponent implements AboutComponent {
  private final AppComponent appComponent;
  private final AppModule activityModule;

  private DaggerAboutComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Executors go into the constructor and the token repository is injected after, so the loader is
   * usable only once this returns; any null from the component throws here.
   */
  private TokenLoader createTokenLoader() {
    TokenLoader instance = new TokenLoader(
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    TokenLoaderInjector.injectRepository(instance, Preconditions.checkNotNull(
        appComponent.provideTokenRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ContactPresenter createContactPresenter() {
    // The request's executors and organization service are passed as references to the component's
    // methods, so they are read only when those references run, not when the presenter is made.
    return ContactPresenterFactory.newInstance(
        () -> OrganizationRequestFactory.newInstance(
            appComponent::threadExecutor, appComponent::postExecutionThread, appComponent::organizationService),
        () -> ContactDetailsMapperFactory.newInstance(() -> AppModuleFactory.provideActivity(activityModule)));
  }

  @Override
  public void inject(AppAboutFragment fragment) {
    // Hands over this::createTokenLoader rather than a loader; each invocation of it yields a
    // separate TokenLoader.
    AboutPresenter presenter = AboutPresenterFactory.newInstance(this::createTokenLoader);
    AppAboutFragment_MembersInjector.injectPresenter(fragment, presenter);
  }

  @Override
  public void inject(ContactUsFragment2 fragment) {
    ContactUsFragment_MembersInjector.injectPresenter(fragment, createContactPresenter());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private AppModule activityModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * This module's activity is what the contact mapper receives through
     * AppModuleFactory.provideActivity.
     */
    public Builder activityModule(AppModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Both values must have been set; a missing one throws IllegalStateException with the type's
     * canonical name.
     */
    public AboutComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }
  }
}
