/*
 * Wires the membership form screen from an AppComponent kept after build. Each inject call creates
 * an upload task from the component's two schedulers, gives it the member repository as its file
 * api, and sets that task as the form's presenter before setting the component's event logger.
 */
package com.quaneto.core.di.component.membership;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.auth.tasks.UploadFileTaskFactory;
import com.quaneto.auth.tasks.UploadFileTaskInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.fragment.membership.MembershipFormFragment;
import com.quaneto.ui.fragment.membership.MembershipFormFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Injects the membership form screen: a new upload task on each inject call and the AppComponent's
 * event logger.
 */
public final class ConfigComponent {
  private final AppComponent component;

  private ConfigComponent(Builder builder) {
    this.component = builder.component;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new task per call; every value passes checkNotNull, so a null from the AppComponent
   * throws NullPointerException with the shown message.
   */
  private UploadFileTask provideUploadFileTask() {
    UploadFileTask task = UploadFileTaskFactory.create(
        Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    UploadFileTaskInjector.injectFileApi(task, Preconditions.checkNotNull(component.memberRepository(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  public void inject(MembershipFormFragment fragment) {
    // The presenter is set first; if the logger check then throws, the fragment keeps the new
    // presenter but gets no analytics.
    MembershipFormFragmentInjector.injectMembershipPresenter(fragment, provideUploadFileTask());
    MembershipFormFragmentInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(component.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent component;
    private AppModule dataAdapter;

    private Builder() {
    }

    public Builder applicationComponent(AppComponent component) {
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

    public ConfigComponent build() {
      // Only the AppComponent is required; build succeeds whether or not dataAdapter was called.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ConfigComponent(this);
    }
  }
}
