/*
 * Builds the dependency graph for an InsightFragment from a required AppComponent. The Builder
 * checks that one was supplied. Each inject call then creates a new OrganisationsListRequest from
 * the component's thread executor and post-execution thread, sets its api from getValueProvider,
 * and hands it to the fragment as its presenter. Nothing is cached, so every injected fragment
 * gets its own request. Any null returned by the AppComponent throws NullPointerException before
 * the fragment is touched.
 */
package com.quaneto.di.component.fragment;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.organisations.OrganisationsListRequest;
import com.quaneto.organisations.OrganisationsListRequestFactory;
import com.quaneto.organisations.OrganisationsListRequestInjector;
import com.quaneto.ui.fragment.insight.InsightFragment;
import com.quaneto.ui.fragment.insight.InsightFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Set once from the Builder; every dependency below is pulled from it on demand.
   */
  private AppComponent appComponent;

  private FragmentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(InsightFragment organisationsFragment) {
    injectOrganisationsFragment(organisationsFragment);
  }

  /**
   * Second step after the factory call: the executors are passed at creation, and only the api
   * field is set here.
   */
  private OrganisationsListRequest injectOrganisationsListRequest(OrganisationsListRequest instance) {
    OrganisationsListRequestInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getValueProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private OrganisationsListRequest createOrganisationsListRequest() {
    OrganisationsListRequest instance = OrganisationsListRequestFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    return injectOrganisationsListRequest(instance);
  }

  private InsightFragment injectOrganisationsFragment(InsightFragment instance) {
    InsightFragment_MembersInjector.injectPresenter(instance, createOrganisationsListRequest());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public FragmentComponent build() {
      // Fails at build time rather than producing a component whose first inject would hit a null
      // appComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
