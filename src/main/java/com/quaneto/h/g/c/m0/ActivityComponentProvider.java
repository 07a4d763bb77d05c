/*
 * Wires a MembershipRouterActivity from an AppComponent. build() requires the AppComponent, and
 * inject() fills three activity fields with objects made from it. Each provide method reads the
 * AppComponent again on every call and checks what it gets, so a null dependency throws
 * NullPointerException while that object is being built, before the activity receives it.
 */
package com.quaneto.h.g.c.m0;

import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.recruiter.usecase.RecruiterByIdUseCase;
import com.quaneto.recruiter.usecase.RecruiterByIdUseCaseFactory;
import com.quaneto.recruiter.usecase.RecruiterByIdUseCaseInjector;
import com.quaneto.ui.activity.MembershipRouterActivity;
import com.quaneto.ui.activity.MembershipRouterActivityInjector;

import dagger.internal.Preconditions;

/**
 * Injects the membership router screen. Every inject call builds new tasks from the AppComponent's
 * repositories and schedulers.
 */
public final class ActivityComponentProvider {
  /**
   * The only state the component keeps, and its only source of dependencies; no built object is
   * stored.
   */
  private final AppComponent mainComponent;

  private ActivityComponentProvider(Builder builder) {
    this.mainComponent = builder.mainComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserStateSaver provideUserStateSaver() {
    return ServiceFactory.create(Preconditions.checkNotNull(mainComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The task is created with its two schedulers first. Its member repository and account store are
   * set afterwards by field injection, so it is only complete once both inject calls have
   * returned.
   */
  private ProfileLoadTask provideProfileLoadTask() {
    ProfileLoadTask task = ProfileLoadTaskFactory.create(
        Preconditions.checkNotNull(mainComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(mainComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectProfileStore(task, Preconditions.checkNotNull(mainComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectCacheWriter(task, Preconditions.checkNotNull(mainComponent.accountStore(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  private RecruiterByIdUseCase provideRecruiterByIdUseCase() {
    RecruiterByIdUseCase useCase = RecruiterByIdUseCaseFactory.create(
        Preconditions.checkNotNull(mainComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(mainComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    RecruiterByIdUseCaseInjector.injectRecruiterRepository(useCase, Preconditions.checkNotNull(mainComponent.provideRecruiterRepository(), "Cannot return null from a non-@Nullable component method"));
    return useCase;
  }

  /**
   * Fields are set in this order. If a later provide method throws, the fields set by earlier
   * lines keep their new values.
   */
  public void inject(MembershipRouterActivity activity) {
    MembershipRouterActivityInjector.injectProfileStore(activity, provideUserStateSaver());
    MembershipRouterActivityInjector.injectProfileSource(activity, provideProfileLoadTask());
    MembershipRouterActivityInjector.injectRecruiterService(activity, provideRecruiterByIdUseCase());
  }

  public static final class Builder {
    private AppComponent mainComponent;

    private Builder() {
    }

    public Builder mainComponent(AppComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * mainComponent(null) already throws NullPointerException, so this check only catches a
     * builder whose setter was never called.
     */
    public ActivityComponentProvider build() {
      if (mainComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentProvider(this);
    }
  }
}
