/*
 * Wires AmbulanceContainerFragment's three members from an AppComponent. The call order is
 * builder(), applicationComponent(...), build(), then inject(fragment). build() refuses to run
 * without the AppComponent. inject asks the AppComponent for each value at call time, so nothing
 * is cached between calls. Every value read from the AppComponent passes a not-null check that
 * throws NullPointerException with a message, so a null is never passed into a constructor.
 */
package com.quaneto.app.di.component.ambulance;

import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.ambulance.AmbulanceContainerFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceFragmentInjector;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;

import dagger.internal.Preconditions;

/**
 * Injects the ambulance container screen: the membership source and the ambulance list request
 * are new on each inject call, the connectivity provider is the AppComponent's.
 */
public final class FragmentComponent {
  /**
   * Set once from the builder and the only state kept. Every provide method reads it again, so one
   * component can inject several fragments.
   */
  private final AppComponent applicationComponent;

  private FragmentComponent(FragmentComponentBuilder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Combines the membership repository with the executor and post-execution thread. The
   * AppComponent is asked for those two schedulers again for the list request, so one inject makes
   * two requests for each.
   */
  private RepositoryUseCase<Membership> provideMembershipSource() {
    return new RepositoryUseCase<Membership>(
        Preconditions.checkNotNull(applicationComponent.membershipRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  private AmbulanceListRequest<AmbulanceRequest> provideAmbulanceListRequest() {
    return new AmbulanceListRequest<AmbulanceRequest>(
        Preconditions.checkNotNull(applicationComponent.provideAmbulanceApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each setter gets its own value. A null from the AppComponent throws part-way, leaving the
   * members injected before it already set on the fragment.
   */
  public void inject(AmbulanceContainerFragment fragment) {
    AmbulanceFragmentInjector.injectMembershipSource(fragment, provideMembershipSource());
    AmbulanceFragmentInjector.injectAmbulanceSource(fragment, provideAmbulanceListRequest());
    AmbulanceFragmentInjector.injectConnectionSubject(fragment,
        Preconditions.checkNotNull(applicationComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class FragmentComponentBuilder {
    private AppComponent applicationComponent;
    private AppModule dataAdapter;

    private FragmentComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build() sees null only when this setter
     * was never called.
     */
    public FragmentComponentBuilder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public FragmentComponentBuilder dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public FragmentComponent build() {
      // Fails fast with an IllegalStateException naming AppComponent, before any inject call could
      // hit a null field.
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
