/*
 * Fills a ProfileDetailsFragment with a newly built presenter and an account store, taking every
 * leaf dependency from a parent AppComponent given through the Builder. Nothing is cached. Each
 * inject call walks a chain of provide and inject helpers that builds a new presenter, a member
 * profile use case with its own report task, a profile load task, an approval status use case and
 * two user lookup tasks. Most objects get their constructor arguments from a factory and their
 * other fields from a members-injector call, so each provide method finishes that inject step
 * before it returns. A null from any parent accessor stops the chain with a NullPointerException
 * carrying the fixed message.
 */
package com.quaneto.h.g.c.profiledetails;

import com.quaneto.approval.status.ApprovalStatusUseCase;
import com.quaneto.approval.status.ApprovalStatusUseCaseFactory;
import com.quaneto.approval.status.ApprovalStatusUseCaseInjector;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.common.app.profile.details.view.ProfileDetailsFragment;
import com.quaneto.common.app.profile.details.view.ProfileDetailsFragment_MembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.model.report.interactor.ReportTask;
import com.quaneto.usecase.model.report.interactor.ReportTaskFactory;
import com.quaneto.usecase.model.report.interactor.ReportTaskInjector;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;
import com.quaneto.member.profile.MemberProfileUseCase;
import com.quaneto.member.profile.MemberProfileUseCaseFactory;
import com.quaneto.member.profile.MemberProfileUseCaseInjector;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenterFactory;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenterMembersInjector;

import dagger.internal.Preconditions;

public final class ProfileDetailsComponentImpl implements ProfileDetailsInjector {
  /**
   * Set once in the constructor and read on every inject call. Parent accessors are called again
   * each time and their results are not stored here.
   */
  private AppComponent appComponent;

  /**
   * The parent is copied before any provide method can run. build has already rejected a missing
   * parent, so the field is non-null from here on.
   */
  private void initialize(Builder builder) {
      this.appComponent = builder.parentComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so instances come only from Builder.build, which makes sure the parent is set.
   */
  private ProfileDetailsComponentImpl(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(ProfileDetailsFragment profileDetailsFragment) {
      // One call builds seven new objects: the presenter, MemberProfileUseCase, ReportTask,
      // ProfileLoadTask, ApprovalStatusUseCase, UserByNameTask and UserByIdTask. threadExecutor()
      // and postExecutionThread() are each read six times, and accountStore() and
      // memberRepository() twice.
      injectFragment(profileDetailsFragment);
  }

    private UserByNameTask provideUserByNameTask() {
        // The arguments are source, executor and post-execution thread, evaluated left to right.
        // Each is null-checked before the constructor runs, so a null source fails before the
        // executor is read.
        return new UserByNameTask(Preconditions.checkNotNull(appComponent.userSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProfileLoadTask provideProfileLoadTask() {
        ProfileLoadTask profileLoadTask = ProfileLoadTaskFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        // The factory takes only the two threading dependencies. Without this step the task would
        // leave this method with its profile store and cache writer unset.
        injectProfileLoadTask(profileLoadTask);
        return profileLoadTask;
    }

    private ApprovalStatusUseCase provideApprovalStatusUseCase() {
        ApprovalStatusUseCase approvalStatusUseCase = ApprovalStatusUseCaseFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        // The approval API is not a factory argument, so it is set here before the use case is
        // returned.
        injectApprovalStatusUseCase(approvalStatusUseCase);
        return approvalStatusUseCase;
    }

    private ProfileDetailsPresenter createProfileDetailsPresenter() {
        // The factory takes no arguments, so every collaborator of the presenter arrives through
        // injectProfileDetailsPresenter.
        ProfileDetailsPresenter profileDetailsPresenter = ProfileDetailsPresenterFactory.newInstance();
        injectProfileDetailsPresenter(profileDetailsPresenter);
        return profileDetailsPresenter;
    }

    /**
     * Builds a UserByIdTask from the same three parent dependencies that provideUserByNameTask
     * uses.
     */
    private UserByIdTask provideUserByIdTask() {
        return new UserByIdTask(Preconditions.checkNotNull(appComponent.userSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    public MemberProfileUseCase provideMemberProfileUseCase() {
        MemberProfileUseCase memberProfileUseCase = MemberProfileUseCaseFactory.create(Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        // The inject step nests a call to provideReportTask, so building one use case also builds
        // one ReportTask and reads reportApi() once.
        injectMemberProfileUseCase(memberProfileUseCase);
        return memberProfileUseCase;
    }

    public ReportTask provideReportTask() {
        ReportTask reportTask = ReportTaskFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
        // A null from reportApi() throws here, after the ReportTask object exists but before it is
        // handed to the profile use case.
        injectReportTask(reportTask);
        return reportTask;
    }

    private ProfileDetailsFragment injectFragment(ProfileDetailsFragment profileDetailsFragment) {
        // The presenter is fully built before it is stored. A null from any parent accessor during
        // its construction leaves the fragment untouched.
        ProfileDetailsFragment_MembersInjector.injectPresenter(profileDetailsFragment, createProfileDetailsPresenter());
        // The account store is read after the presenter is assigned. A null accountStore()
        // therefore throws with the presenter already set on the fragment.
        ProfileDetailsFragment_MembersInjector.injectAccountStore(profileDetailsFragment, Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method"));
        return profileDetailsFragment;
    }

    private ProfileLoadTask injectProfileLoadTask(ProfileLoadTask profileLoadTask) {
        // memberRepository() fills the profile store slot and accountStore() the cache writer
        // slot. The same two accessors also feed MemberProfileUseCase and the fragment.
        ProfileLoadTaskInjector.injectProfileStore(profileLoadTask, Preconditions.checkNotNull(appComponent.memberRepository(), "Cannot return null from a non-@Nullable component method"));
        ProfileLoadTaskInjector.injectCacheWriter(profileLoadTask, Preconditions.checkNotNull(appComponent.accountStore(), "Cannot return null from a non-@Nullable component method"));
        return profileLoadTask;
    }

    private ApprovalStatusUseCase injectApprovalStatusUseCase(ApprovalStatusUseCase approvalStatusUseCase) {
        ApprovalStatusUseCaseInjector.injectApprovalApi(approvalStatusUseCase, Preconditions.checkNotNull(appComponent.approvalApi(), "Cannot return null from a non-@Nullable component method"));
        return approvalStatusUseCase;
    }

    /**
     * Network state is set first, then five collaborators are built fresh. The unfollow repository
     * slot receives a UserByNameTask and the follow repository slot receives a UserByIdTask.
     */
    private ProfileDetailsPresenter injectProfileDetailsPresenter(ProfileDetailsPresenter profileDetailsPresenter) {
        // Each provide call below runs its own nested inject step. The deepest chain goes from
        // provideMemberProfileUseCase through injectMemberProfileUseCase and provideReportTask to
        // injectReportTask.
        ProfileDetailsPresenterMembersInjector.injectNetworkState(profileDetailsPresenter, Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
        ProfileDetailsPresenterMembersInjector.injectProfileRepository(profileDetailsPresenter, provideMemberProfileUseCase());
        ProfileDetailsPresenterMembersInjector.injectProfileLoadTask(profileDetailsPresenter, provideProfileLoadTask());
        ProfileDetailsPresenterMembersInjector.injectApprovalStatusUseCase(profileDetailsPresenter, provideApprovalStatusUseCase());
        ProfileDetailsPresenterMembersInjector.injectUnfollowRepository(profileDetailsPresenter, provideUserByNameTask());
        ProfileDetailsPresenterMembersInjector.injectFollowRepository(profileDetailsPresenter, provideUserByIdTask());
        return profileDetailsPresenter;
    }

    /**
     * The profile mapper slot receives a new ReportTask from provideReportTask.
     */
    private MemberProfileUseCase injectMemberProfileUseCase(MemberProfileUseCase memberProfileUseCase) {
        MemberProfileUseCaseInjector.injectProfileMapper(memberProfileUseCase, provideReportTask());
        return memberProfileUseCase;
    }

    private ReportTask injectReportTask(ReportTask reportTask) {
        ReportTaskInjector.injectApi(reportTask, Preconditions.checkNotNull(appComponent.reportApi(), "Cannot return null from a non-@Nullable component method"));
        return reportTask;
    }

  public static final class Builder {
    private AppComponent parentComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException if setParentComponent was never called. The message is
     * the canonical AppComponent name followed by " must be set".
     */
    public ProfileDetailsInjector build() {
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProfileDetailsComponentImpl(this);
    }

    public Builder setParentComponent(AppComponent component) {
      // A null argument throws at once, so parentComponent is either unset or non-null, never
      // explicitly null.
      this.parentComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
