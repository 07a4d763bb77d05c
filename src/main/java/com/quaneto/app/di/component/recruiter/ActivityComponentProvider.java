/*
 * Gives the become-a-recruiter confirmation activity its three members, all taken from one
 * AppComponent set through setDependencies. inject builds a ProfileLoadTask and then a
 * RecruiterOnlyUseCase, each by factory and then setter injection, and puts each into the activity
 * as soon as it is complete. It sets the event logger last. The two private helpers wrap the
 * scheduler lookups with the null check, so both tasks get the executor and post-execution thread
 * the same way.
 */
package com.quaneto.app.di.component.recruiter;

import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.recruiter.usecase.RecruiterOnlyUseCase;
import com.quaneto.recruiter.usecase.RecruiterOnlyUseCaseFactory;
import com.quaneto.recruiter.usecase.RecruiterOnlyUseCaseInjector;
import com.quaneto.ui.activity.BecomeARecruiterConfirmActivity;
import com.quaneto.ui.activity.BecomeARecruiterConfirmActivityInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Preconditions;

/**
 * Injects the recruiter confirmation screen from an AppComponent. Each inject call builds a new
 * profile task and a new recruiter request.
 */
public final class ActivityComponentProvider {
  private final AppComponent dependencies;

  private ActivityComponentProvider(Builder builder) {
    this.dependencies = builder.dependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(BecomeARecruiterConfirmActivity activity) {
    // The local named viewModel is the profile task. It gets the member repository as its profile
    // store and the account store as its cache writer, and is placed in the activity before the
    // recruiter request is built.
    ProfileLoadTask viewModel = ProfileLoadTaskFactory.create(threadExecutor(), postExecutionThread());
    ProfileLoadTaskInjector.injectProfileStore(viewModel, Preconditions.checkNotNull(
        dependencies.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    ProfileLoadTaskInjector.injectCacheWriter(viewModel, Preconditions.checkNotNull(
        dependencies.accountStore(), "Cannot return null from a non-@Nullable component method"));
    BecomeARecruiterConfirmActivityInjector.injectProfileLoadTask(activity, viewModel);

    // Its repository is set after creation. A null repository throws NullPointerException when the
    // profile task is already in the activity.
    RecruiterOnlyUseCase recruiterApi = RecruiterOnlyUseCaseFactory.create(threadExecutor(), postExecutionThread());
    RecruiterOnlyUseCaseInjector.injectRecruiterRepository(recruiterApi, Preconditions.checkNotNull(
        dependencies.provideRecruiterRepository(), "Cannot return null from a non-@Nullable component method"));
    BecomeARecruiterConfirmActivityInjector.injectRecruiterApi(activity, recruiterApi);

    // The logger is taken from the AppComponent as-is, so any sharing between screens is decided
    // there.
    BecomeARecruiterConfirmActivityInjector.injectEventTracker(activity, Preconditions.checkNotNull(
        dependencies.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Asks the AppComponent on every call, and inject calls it twice. Whether both tasks share one
   * executor depends on what the AppComponent returns.
   */
  private ThreadExecutor threadExecutor() {
    return Preconditions.checkNotNull(dependencies.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  private PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(dependencies.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent dependencies;

    private Builder() {
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public ActivityComponentProvider build() {
      // Fails with IllegalStateException, so inject never runs against a null AppComponent.
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentProvider(this);
    }
  }
}
