/*
 * Wires two ambulance membership fragments from an AppComponent. The card fragment's presenter is
 * built by its factory from a menu loader, a profile load task and a user state saver. The plans
 * presenter is created first, then given a menu loader and an ambulance list request by field
 * injection. Each provide method reads the AppComponent again on every call, so a null dependency
 * throws NullPointerException while that presenter is being built.
 */
package com.quaneto.helpers.di.component.fragment;

import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipCardFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipCardInjector;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipPlansFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipPlansInjector;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipPlansPresenter;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipPresenterFactory;
import com.quaneto.ui.fragment.ambulance.PlanPresenterFactory;
import com.quaneto.ui.fragment.ambulance.PlanPresenterMembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects the ambulance membership card and plans screens. Every inject call builds new presenters
 * and tasks from the AppComponent's repositories and schedulers.
 */
public final class FragmentComponent {
  private final AppComponent component;

  private FragmentComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MenuItemsLoader provideMenuItemsLoader() {
    return new MenuItemsLoader(
        Preconditions.checkNotNull(component.provideOrganizationApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Schedulers go in through the factory. The member repository and account store are injected
   * only after creation, so the task is complete only when both inject lines have run.
   */
  private ProfileLoadTask provideProfileLoadTask() {
    ProfileLoadTask task = ProfileLoadTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectProfileStore(task, Preconditions.checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectCacheWriter(task, Preconditions.checkNotNull(component.accountStore(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  private UserStateSaver provideUserStateSaver() {
    return ServiceFactory.create(Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The API and both schedulers are constructor arguments, so the request is complete when it is
   * returned.
   */
  private AmbulanceListRequest<AmbulanceRequest> provideAmbulanceListRequest() {
    return new AmbulanceListRequest<>(
        Preconditions.checkNotNull(component.provideAmbulanceApi(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  public void inject(AmbulanceMembershipCardFragment fragment) {
    AmbulanceMembershipCardInjector.injectPresenter(fragment,
        AmbulanceMembershipPresenterFactory.newInstance(provideMenuItemsLoader(), provideProfileLoadTask(), provideUserStateSaver()));
  }

  /**
   * This presenter gets its own MenuItemsLoader, separate from any card presenter's loader. It
   * reaches the fragment only after both repositories are set, so a null from the AppComponent
   * leaves the fragment without a presenter rather than with a half-built one.
   */
  public void inject(AmbulanceMembershipPlansFragment fragment) {
    AmbulanceMembershipPlansPresenter presenter = PlanPresenterFactory.proxyGet();
    PlanPresenterMembersInjector.injectPlansRepository(presenter, provideMenuItemsLoader());
    PlanPresenterMembersInjector.injectCardRepository(presenter, provideAmbulanceListRequest());
    AmbulanceMembershipPlansInjector.injectPresenter(fragment, presenter);
  }

  public static final class Builder {
    private AppComponent component;
    /**
     * Only stored. The component's constructor copies component alone, so this value never reaches
     * FragmentComponent.
     */
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public Builder dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    /**
     * Only component is required, so a builder whose dataAdapter was never set still builds.
     * component(null) already throws, so this check catches only a setter that was never called.
     */
    public FragmentComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
