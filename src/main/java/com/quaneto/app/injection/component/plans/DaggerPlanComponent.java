/*
 * Builds the plan screen's dependencies from an AppComponent: the builder requires that component
 * and also accepts an AppModule, and inject hands MembershipPlansFragment a ListTask made from the
 * component's list source, thread executor and post-execution thread.
 */
package com.quaneto.app.injection.component.plans;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.ui.fragment.membership.MembershipPlansFragment;
import com.quaneto.ui.fragment.membership.MembershipPlansFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects the membership plans screen with a new plan list task on each inject call.
 */
public final class DaggerPlanComponent {
  private final AppComponent component;

  private DaggerPlanComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new task per call; each component getter result is null-checked, so a component returning
   * null fails here with a NullPointerException.
   */
  private ListTask provideListTask() {
    return new ListTask(
        Preconditions.checkNotNull(component.getListSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The task goes into the fragment's plan repository field.
   */
  public void inject(MembershipPlansFragment fragment) {
    MembershipPlansFragment_MembersInjector.injectPlanRepository(fragment, provideListTask());
  }

  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    /**
     * Null is rejected here at once.
     */
    public Builder setAppComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public Builder setDataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    /**
     * Only the AppComponent is required; build throws IllegalStateException without it, while the
     * AppModule may be left unset.
     */
    public DaggerPlanComponent build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlanComponent(this);
    }
  }
}
