/*
 * Builds the comment presenter for the emergency alert details screen on demand. The builder keeps
 * only an AppModule; each inject call asks that module for the activity, takes the AppComponent
 * from the activity's application, and draws every dependency from that component. Nothing is kept
 * between calls, so two inject calls yield two unrelated presenters and adapters.
 */
package com.quaneto.core.di.component.emergency;

import android.app.Activity;

import com.quaneto.action.selection.ActionSelectionInjector;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.action.selection.ActionSelectionTaskFactory;
import com.quaneto.alert.details.EmergencyAlertDetailsFragment;
import com.quaneto.alert.details.EmergencyAlertDetailsFragmentFactory;
import com.quaneto.alert.details.EmergencyAlertDetailsInjector;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.emergency.view.EmergencyDetailsFragment;
import com.quaneto.common.app.emergency.view.EmergencyDetailsFragmentInjector;
import com.quaneto.comments.presenter.NewsCommentInjector;
import com.quaneto.di.provider.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects the emergency alert details screen. The screen hands over only its activity module; the
 * application's AppComponent is reached through that activity. Every inject call builds a new
 * presenter (comment use case, connectivity, abuse reporter, two separate action tasks, comment
 * repository and event logger) and a new comment adapter.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once from the builder and never null, because build refuses to run without a module.
   */
  private final AppModule module;

  private DaggerFragmentComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Looked up again on every inject call; the cast throws ClassCastException if the activity's
   * application is not a BaseApplication.
   */
  private AppComponent appComponent() {
    Activity activity = AppModuleFactory.provideActivity(module);
    return ((BaseApplication) activity.getApplication()).getAppComponent();
  }

  private ActionSelectionTask actionTask(AppComponent appComponent) {
    // Every value passes checkNotNull, so a null from the AppComponent throws NullPointerException
    // with this message instead of being stored in the task.
    ActionSelectionTask task = ActionSelectionTaskFactory.create(
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    ActionSelectionInjector.injectApi(task, Preconditions.checkNotNull(appComponent.actionSelectionApi(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  /**
   * Wires the instance step by step and returns it only at the end, so if any check throws, the
   * half-built instance never reaches the screen.
   */
  private EmergencyAlertDetailsFragment providePresenter(AppComponent appComponent) {
    EmergencyAlertDetailsFragment instance = EmergencyAlertDetailsFragmentFactory.newInstance();
    NewsCommentInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.commentPresenter(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setConnectivity(instance, Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setReporter(instance, new ReportPanelController(Preconditions.checkNotNull(appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method")));
    // actionTask runs once per setter, so the vote request and the update request are two distinct
    // tasks built from the same AppComponent calls.
    NewsCommentInjector.setVoteRequest(instance, actionTask(appComponent));
    NewsCommentInjector.setUpdateRequest(instance, actionTask(appComponent));
    EmergencyAlertDetailsInjector.injectCommentRepository(instance, Preconditions.checkNotNull(appComponent.provideCommentRepository(), "Cannot return null from a non-@Nullable component method"));
    EmergencyAlertDetailsInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(EmergencyDetailsFragment fragment) {
    // The presenter is finished before it is handed over and the adapter is set after it; if
    // building the presenter throws, the fragment receives neither.
    EmergencyDetailsFragmentInjector.injectPresenter(fragment, providePresenter(appComponent()));
    EmergencyDetailsFragmentInjector.injectAdapter(fragment, new com.quaneto.feature.comment.ui.CommentAdapter());
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    public Builder module(AppModule module) {
      // Rejects null at once with NullPointerException, so build can fail only when this setter
      // was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public FragmentComponent build() {
      // The module is the only input; without it neither the activity nor the AppComponent could
      // be reached.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
