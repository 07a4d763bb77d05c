/*
 * Injects OrganizationFragment from an AppComponent that must be given to the builder before
 * build. Each inject call builds two new objects, a recruiter use case and an organization
 * request, both created with the component's thread executor and post-execution thread and then
 * given their repository or API service by field injection; the remaining two fragment fields come
 * straight from the component. Every component method result is checked, and a null fails with a
 * NullPointerException at inject time rather than at build.
 */
package com.quaneto.app.injection.component.organization;

import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.api.request.OrganizationRequestFactory;
import com.quaneto.api.request.OrganizationRequestMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCaseFactory;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCaseInjector;
import com.quaneto.ui.fragment.OrganizationFragment;
import com.quaneto.ui.fragment.OrganizationFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Injects the organization screen: a new recruiter use case and a new organization request on each
 * inject call; the connectivity provider and the event logger are the AppComponent's.
 */
public final class ActivityComponentProvider {
  private final AppComponent component;

  private ActivityComponentProvider(ActivityComponentBuilder builder) {
    this.component = builder.component;
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * The repository is set after construction, so the instance returned here has both its executors
   * and its repository.
   */
  private CurrentRecruiterUseCase provideFeatureStore() {
    CurrentRecruiterUseCase instance = CurrentRecruiterUseCaseFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    CurrentRecruiterUseCaseInjector.injectRecruiterRepository(instance,
        Preconditions.checkNotNull(component.provideRecruiterRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrganizationRequest provideOrganizationLoader() {
    OrganizationRequest instance = OrganizationRequestFactory.newInstance(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    OrganizationRequestMembersInjector.injectApiService(instance,
        Preconditions.checkNotNull(component.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fields are set in the order shown; the connectivity state and router come from the
   * AppComponent, while the use case and loader are built fresh per call, so two fragments
   * injected through one provider do not share them.
   */
  public void inject(OrganizationFragment fragment) {
    OrganizationFragmentInjector.injectFeatureStore(fragment, provideFeatureStore());
    OrganizationFragmentInjector.injectConnectivityState(fragment,
        Preconditions.checkNotNull(component.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    OrganizationFragmentInjector.injectOrganizationLoader(fragment, provideOrganizationLoader());
    OrganizationFragmentInjector.injectRouter(fragment,
        Preconditions.checkNotNull(component.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class ActivityComponentBuilder {
    private AppComponent component;

    private ActivityComponentBuilder() {
    }

    /**
     * A null component throws here at once rather than later at build or inject.
     */
    public ActivityComponentBuilder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails fast when component(...) was never called, since every provide method dereferences the
     * component.
     */
    public ActivityComponentProvider build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentProvider(this);
    }
  }
}
