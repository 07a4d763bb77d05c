/*
 * Prepares MembershipConfirmationFragment through MembershipPaymentFragmentInjector. inject fills
 * four members in order: a list task as card repository, an upload file task as updater, a profile
 * task as membership repository, and a user-state saver. The upload and profile tasks are made by
 * a factory from the schedulers and then completed by setter injection. Every value read from the
 * AppComponent passes a not-null check, and build() refuses to run until the AppComponent is set.
 */
package com.quaneto.app.di.components.fragments;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.auth.tasks.UploadFileTaskFactory;
import com.quaneto.auth.tasks.UploadFileTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.ui.fragment.membership.MembershipConfirmationFragment;
import com.quaneto.ui.fragment.membership.MembershipPaymentFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Injects the membership confirmation screen. Every inject call builds new tasks from the
 * AppComponent's sources and schedulers.
 */
public final class MembershipConfirmationComponent {
  private final AppComponent component;

  private MembershipConfirmationComponent(ComponentBuilder builder) {
    this.component = builder.component;
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Same construction as the membership card screen's list task: list source plus the two
   * schedulers, new on each call.
   */
  private ListTask provideListTask() {
    return new ListTask(
        Preconditions.checkNotNull(component.getListSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The file API slot receives the member repository, the same AppComponent call the profile task
   * below uses as its profile store.
   */
  private UploadFileTask provideUploadFileTask() {
    UploadFileTask task = UploadFileTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    UploadFileTaskInjector.injectFileApi(task, Preconditions.checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  /**
   * The member repository is the profile store and the account store the cache writer. Both are
   * set after the factory call, so the task is complete only when this method returns.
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
    // The AppComponent's context is passed to ServiceFactory, and whether each call yields a new
    // saver is up to ServiceFactory.
    return ServiceFactory.create(Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Tasks are built one at a time in setter order. A null from the AppComponent for a later member
   * throws NullPointerException with the earlier members already injected.
   */
  public void inject(MembershipConfirmationFragment fragment) {
    MembershipPaymentFragmentInjector.injectMembershipCardRepository(fragment, provideListTask());
    MembershipPaymentFragmentInjector.injectMembershipUpdater(fragment, provideUploadFileTask());
    MembershipPaymentFragmentInjector.injectMembershipRepository(fragment, provideProfileLoadTask());
    MembershipPaymentFragmentInjector.injectMemberDataHandler(fragment, provideUserStateSaver());
  }

  public static final class ComponentBuilder {
    private AppComponent component;
    private AppModule dataAdapter;

    private ComponentBuilder() {
    }

    public ComponentBuilder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module of the screen. Nothing this component builds needs it.
     */
    public ComponentBuilder dataAdapter(AppModule dataAdapter) {
      this.dataAdapter = Preconditions.checkNotNull(dataAdapter);
      return this;
    }

    public MembershipConfirmationComponent build() {
      // Fails with IllegalStateException naming AppComponent, so no provide method ever reads a
      // null component.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MembershipConfirmationComponent(this);
    }
  }
}
