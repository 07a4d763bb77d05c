/*
 * Builds and injects the news details screen from one AppComponent kept after build. inject sets
 * three things in order: a comment presenter assembled by commentPresenter, a new comment adapter,
 * and the component's logger as the action helper. Apart from what the AppComponent itself
 * returns, no object is shared between two inject calls.
 */
package com.quaneto.core.di.components.news;

import com.quaneto.action.selection.ActionSelectionInjector;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.action.selection.ActionSelectionTaskFactory;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.news.view.NewsDetailsFragment;
import com.quaneto.common.app.news.view.NewsDetailsFragmentInjector;
import com.quaneto.comments.presenter.ModelFactory;
import com.quaneto.comments.presenter.ModelMembersInjector;
import com.quaneto.comments.presenter.NewsCommentFragment;
import com.quaneto.comments.presenter.NewsCommentInjector;
import com.quaneto.di.provider.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds the news details screen's comment presenter the way PostDetailsComponentImpl builds the
 * post one: comment use case, connectivity, abuse reporter and two separate action tasks, plus the
 * post gateway. Every inject call creates a new presenter and comment adapter.
 */
public final class ComponentFactory implements NewsDetailsComponent {
  /**
   * Never null, because build refuses to run without it.
   */
  private final AppComponent appComponent;

  private ComponentFactory(Builder builder) {
    this.appComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new reporter on each call, wrapping the abuse api; a null api throws NullPointerException
   * before the reporter is constructed.
   */
  private ReportPanelController abuseReporter() {
    return new ReportPanelController(Preconditions.checkNotNull(appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call yields a separate task holding the schedulers and the action selection api; the
   * presenter asks for two of them.
   */
  private ActionSelectionTask actionTask() {
    ActionSelectionTask task = ActionSelectionTaskFactory.create(
        Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    ActionSelectionInjector.injectApi(task, Preconditions.checkNotNull(appComponent.actionSelectionApi(), "Cannot return null from a non-@Nullable component method"));
    return task;
  }

  private NewsCommentFragment commentPresenter() {
    // The instance comes from ModelFactory and is filled in before it is returned, so if any check
    // throws, the screen never sees it.
    NewsCommentFragment instance = ModelFactory.provideInstance();
    NewsCommentInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.commentPresenter(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setConnectivity(instance, Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setReporter(instance, abuseReporter());
    NewsCommentInjector.setVoteRequest(instance, actionTask());
    // Vote and update requests get two distinct ActionSelectionTask objects from two actionTask
    // calls.
    NewsCommentInjector.setUpdateRequest(instance, actionTask());
    // The post gateway slot receives the AppComponent's subscription repository.
    ModelMembersInjector.injectPostGateway(instance, Preconditions.checkNotNull(appComponent.provideSubscriptionRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(NewsDetailsFragment fragment) {
    // Presenter, then adapter, then action helper; if the logger check throws, the first two are
    // already set on the fragment.
    NewsDetailsFragmentInjector.injectPresenter(fragment, commentPresenter());
    NewsDetailsFragmentInjector.injectCommentAdapter(fragment, new com.quaneto.feature.comment.ui.CommentAdapter());
    NewsDetailsFragmentInjector.injectActionHelper(fragment, Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // Null is rejected here with NullPointerException, so build fails only when this setter was
      // never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NewsDetailsComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ComponentFactory(this);
    }
  }
}
