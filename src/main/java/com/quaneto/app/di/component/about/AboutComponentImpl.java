/*
 * Fills an AboutFragment by hand from an AppComponent: inject builds a TokenLoader, an
 * OrganizationCountRequest and an OrganizationUserCountRequest, gives each the executors plus the
 * repository or API service the component provides, and sets them on the fragment as its about
 * interactor and follow and unfollow use cases. The Builder needs both the component and an
 * AppModule before build, and each value read from the component is null-checked, so a null fails
 * at injection instead of later in the fragment.
 */
package com.quaneto.app.di.component.about;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationCountRequestFactory;
import com.quaneto.api.request.OrganizationCountRequestMembersInjector;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequestFactory;
import com.quaneto.api.request.OrganizationUserCountRequestMembersInjector;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tokens.loader.TokenLoader;
import com.quaneto.tokens.loader.TokenLoaderInjector;
import com.quaneto.ui.fragment.AboutFragment;
import com.quaneto.ui.fragment.AboutFragmentMembersInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Preconditions;

/**
 * Injects the organization about screen from an AppComponent. Nothing is scoped: each inject call
 * builds a new token loader and new follow/unfollow requests.
 */
public final class AboutComponentImpl {
  /**
   * The only state read after build; each inject call queries it afresh.
   */
  private final AppComponent appComponent;

  private AboutComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each collaborator is constructed, completed, then handed to the fragment, in that order, so
   * the fragment never receives one still missing its repository or API service.
   */
  public void inject(AboutFragment fragment) {
    TokenLoader aboutInteractor = new TokenLoader(threadExecutor(), postExecutionThread());
    TokenLoaderInjector.injectRepository(aboutInteractor, Preconditions.checkNotNull(
        appComponent.provideTokenRepository(), "Cannot return null from a non-@Nullable component method"));
    AboutFragmentMembersInjector.injectAboutInteractor(fragment, aboutInteractor);

    OrganizationCountRequest followUseCase = OrganizationCountRequestFactory.newInstance(threadExecutor(), postExecutionThread());
    // The follow and unfollow requests each make their own apiService call; whether they end up
    // sharing one service depends on what the component returns.
    OrganizationCountRequestMembersInjector.injectApiService(followUseCase, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AboutFragmentMembersInjector.injectFollowUseCase(fragment, followUseCase);

    OrganizationUserCountRequest unfollowUseCase = OrganizationUserCountRequestFactory.newInstance(threadExecutor(), postExecutionThread());
    OrganizationUserCountRequestMembersInjector.injectApiService(unfollowUseCase, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AboutFragmentMembersInjector.injectUnfollowUseCase(fragment, unfollowUseCase);
  }

  /**
   * Called once per use case built, so one inject call asks the component three times each for the
   * thread executor and the post-execution thread.
   */
  private ThreadExecutor threadExecutor() {
    return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  private PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Required like the AppComponent; nothing this component builds reads it.
     */
    public Builder setDataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    /**
     * A setter given null throws at once, so these checks catch only a setter that was never
     * called; the message uses the canonical name, e.g. com.quaneto.app.di.module.AppModule must
     * be set.
     */
    public AboutComponentImpl build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (dataAdapter == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AboutComponentImpl(this);
    }
  }
}
