/*
 * Builds two separate graphs from one AppComponent. For StatusFragment it makes a StatusPresenter
 * that holds a lookup task and an ambulance-id request. For RecruiterBaseFragment it supplies a
 * recruiter loader, an organization request and the event logger. Objects made by a factory are
 * completed by setter injection through their injector classes right after creation, so they are
 * only usable once their provide method returns. Every AppComponent value is null-checked where it
 * is read, and build() requires the AppComponent.
 */
package com.quaneto.app.di.component.fragment;

import com.quaneto.ambulance.request.AmbulanceIdRequest;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.api.request.OrganizationRequestFactory;
import com.quaneto.api.request.OrganizationRequestMembersInjector;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCaseFactory;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCaseInjector;
import com.quaneto.ui.fragment.ambulance2.StatusFragment;
import com.quaneto.ui.fragment.ambulance2.StatusFragmentMembersInjector;
import com.quaneto.ui.fragment.ambulance2.StatusPresenter;
import com.quaneto.ui.fragment.ambulance2.StatusPresenterFactory;
import com.quaneto.ui.fragment.ambulance2.StatusPresenterMembersInjector;
import com.quaneto.ui.fragment.membership.RecruiterBaseFragment;
import com.quaneto.ui.fragment.membership.RecruiterInjector;

import dagger.internal.Preconditions;

/**
 * Injects the ambulance status screen and the recruiter screens from an AppComponent. Nothing is
 * scoped: every inject call builds its presenter and use cases anew.
 */
public final class FragmentComponent {
  private final AppComponent appComponent;

  private FragmentComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Pairs the AppComponent's lookup source with the executor and post-execution thread.
   * provideStatusPresenter puts it in the presenter's cancel-use-case slot.
   */
  private LookupTask<AmbulanceRequest> provideCancelUseCase() {
    return new LookupTask<AmbulanceRequest>(
        Preconditions.checkNotNull(appComponent.provideLookupSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same constructor shape as the lookup task but over the ambulance API. It fills the presenter's
   * status-use-case slot.
   */
  private AmbulanceIdRequest<AmbulanceRequest> provideStatusUseCase() {
    return new AmbulanceIdRequest<AmbulanceRequest>(
        Preconditions.checkNotNull(appComponent.provideAmbulanceApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * proxyGet() takes no arguments and returns a bare presenter that gets its use cases only
   * through the two setter injections below, so it must not be handed out before both have run.
   */
  private StatusPresenter provideStatusPresenter() {
    StatusPresenter presenter = StatusPresenterFactory.proxyGet();
    StatusPresenterMembersInjector.injectCancelUseCase(presenter, provideCancelUseCase());
    StatusPresenterMembersInjector.injectStatusUseCase(presenter, provideStatusUseCase());
    return presenter;
  }

  /**
   * Created with the two schedulers only. The recruiter repository is set afterwards, so a null
   * repository throws after the use case exists but before the fragment receives it.
   */
  private CurrentRecruiterUseCase provideRecruiterLoader() {
    CurrentRecruiterUseCase instance = CurrentRecruiterUseCaseFactory.create(
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    CurrentRecruiterUseCaseInjector.injectRecruiterRepository(instance,
        Preconditions.checkNotNull(appComponent.provideRecruiterRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same two-step build as the recruiter loader: schedulers through the factory, then the API
   * service by setter.
   */
  private OrganizationRequest provideRecruiterService() {
    OrganizationRequest instance = OrganizationRequestFactory.newInstance(
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    OrganizationRequestMembersInjector.injectApiService(instance,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call builds a new presenter with two new use cases, so two inject calls give two distinct
   * presenters.
   */
  public void inject(StatusFragment fragment) {
    StatusFragmentMembersInjector.injectPresenter(fragment, provideStatusPresenter());
  }

  /**
   * Loader, then service, then tracker. The loader and service are new on each call. The tracker
   * is whatever the AppComponent returns, so whether it is shared is decided there.
   */
  public void inject(RecruiterBaseFragment fragment) {
    RecruiterInjector.injectLoader(fragment, provideRecruiterLoader());
    RecruiterInjector.injectService(fragment, provideRecruiterService());
    RecruiterInjector.injectTracker(fragment,
        Preconditions.checkNotNull(appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The screens name the same two settings differently: appComponent or setComponent for the
   * AppComponent, dataAdapter or setModule for the screen's activity module.
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException while it is null.
     */
    private AppComponent appComponent;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so the only way build() finds this field null is when the setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public Builder dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
