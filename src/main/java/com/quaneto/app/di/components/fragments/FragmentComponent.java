/*
 * Prepares MembershipCardFragment from an AppComponent set through ComponentBuilder.component.
 * inject fills four members in a fixed order: a list task, the event logger, a profile task and a
 * user-state saver. The two tasks each ask the AppComponent for the executor and post-execution
 * thread. The profile task is finished by two setter injections after its factory call. Every
 * AppComponent value is null-checked when read.
 */
package com.quaneto.app.di.components.fragments;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.ProfileLoadTaskFactory;
import com.quaneto.auth.tasks.ProfileLoadTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.ServiceFactory;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.ui.fragment.membership.MembershipCardFragment;
import com.quaneto.ui.fragment.membership.MembershipCardFragmentMembersInjector;

import dagger.internal.Preconditions;

/**
 * Injects the membership card screen. Every inject call builds new tasks from the AppComponent's
 * sources and schedulers; the event logger is the AppComponent's.
 */
public final class FragmentComponent {
  private final AppComponent component;

  private FragmentComponent(ComponentBuilder builder) {
    this.component = builder.component;
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Built over the AppComponent's list source and the two schedulers. The fragment takes it as its
   * membership-card repository.
   */
  private ListTask provideListTask() {
    return new ListTask(
        Preconditions.checkNotNull(component.getListSource(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory takes only the schedulers. The member repository as profile store and the account
   * store as cache writer are set afterwards, so the task is usable only after both setters have
   * run.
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
    // ServiceFactory turns the AppComponent's context into the saver, and whether the instance is
    // new is ServiceFactory's decision.
    return ServiceFactory.create(Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The logger is set between the two tasks, so a null logger throws after the list task is in the
   * fragment but before the profile task is built.
   */
  public void inject(MembershipCardFragment fragment) {
    MembershipCardFragmentMembersInjector.injectMembershipCardRepository(fragment, provideListTask());
    MembershipCardFragmentMembersInjector.injectEventTracker(fragment,
        Preconditions.checkNotNull(component.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    MembershipCardFragmentMembersInjector.injectDetailsRepository(fragment, provideProfileLoadTask());
    MembershipCardFragmentMembersInjector.injectMemberDataHandler(fragment, provideUserStateSaver());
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

    public FragmentComponent build() {
      // A component is never built without its AppComponent, so the provide methods can call it
      // without checking.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
