/*
 * Builds the post details fragment's dependencies from a parent AppComponent, the only thing its
 * builder requires. inject fills the fragment with a presenter, a new comment adapter and one
 * AppComponent service. The presenter is itself a PostCommentFragment: its factory creates it,
 * then it receives a comment source, a connectivity provider, an abuse reporter, two
 * action-selection tasks and an interactor. Every helper constructs anew on each call, and the
 * component holds no state besides the AppComponent.
 */
package com.quaneto.di.postdetails;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.post.view.PostDetailsFragment;
import com.quaneto.common.app.post.view.PostDetailsFragment_MembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.comments.presenter.NewsCommentInjector;
import com.quaneto.app.feature.post.ui.PostCommentFragment;
import com.quaneto.app.feature.post.ui.PostCommentFragmentFactory;
import com.quaneto.app.feature.post.ui.PostCommentFragmentMembersInjector;
import com.quaneto.action.selection.ActionSelectionInjector;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.action.selection.ActionSelectionTaskFactory;

import dagger.internal.Preconditions;

public final class PostDetailsComponentImpl implements PostDetailsComponent {
  /**
   * Copied from the builder in initialize and read by every helper to fetch APIs, executors and
   * services.
   */
  private AppComponent appComponent;

  private PostDetailsComponentImpl(PostDetailsBuilder builder) {
    initialize(builder);
  }

  public static PostDetailsBuilder builder() {
    return new PostDetailsBuilder();
  }

  /**
   * Builds a new controller on each call around the abuse API. A null API fails the null check
   * instead of reaching the controller.
   */
  private ReportPanelController abuseReporter() {
    ReportPanelController reportPanelController = new ReportPanelController(Preconditions.checkNotNull(appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method"));
    return reportPanelController;
  }

  /**
   * The factory step supplies the two executors, then injectImageRequestManager sets the
   * action-selection API. Each call returns a separately constructed task.
   */
  private ActionSelectionTask imageRequestManager() {
    ActionSelectionTask actionSelectionTask = injectImageRequestManager(ActionSelectionTaskFactory.create(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    return actionSelectionTask;
  }

  /**
   * The PostCommentFragment returned here is complete only after injectPostCommentFragment has set
   * all six of its members.
   */
  private PostCommentFragment postDetailsPresenter() {
    PostCommentFragment postCommentFragment = injectPostCommentFragment(PostCommentFragmentFactory.create());
    return postCommentFragment;
  }

  private void initialize(final PostDetailsBuilder builder) {
      this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PostDetailsFragment postDetailsFragment) {
    injectFragment(postDetailsFragment);
  }

  private ActionSelectionTask injectImageRequestManager(ActionSelectionTask instance) {
    ActionSelectionInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.actionSelectionApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds the presenter first, so a null from any of its AppComponent services stops injection
   * before the fragment receives anything. The adapter is created with new, so each injection gets
   * its own adapter.
   */
  private PostDetailsFragment injectFragment(PostDetailsFragment instance) {
    PostDetailsFragment_MembersInjector.injectPresenter(instance, postDetailsPresenter());
    PostDetailsFragment_MembersInjector.injectAdapter(instance, new com.quaneto.feature.comment.ui.CommentAdapter());
    PostDetailsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calls imageRequestManager twice, so the vote request and the update request are two distinct
   * ActionSelectionTask objects. For example, one call constructs three helper objects (the
   * reporter and the two tasks) and asks appComponent for threadExecutor twice.
   */
  private PostCommentFragment injectPostCommentFragment(PostCommentFragment instance) {
    NewsCommentInjector.setRepository(instance, Preconditions.checkNotNull(appComponent.commentPresenter(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setConnectivity(instance, Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
    NewsCommentInjector.setReporter(instance, abuseReporter());
    NewsCommentInjector.setVoteRequest(instance, imageRequestManager());
    NewsCommentInjector.setUpdateRequest(instance, imageRequestManager());
    PostCommentFragmentMembersInjector.injectInteractor(instance, Preconditions.checkNotNull(appComponent.postInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class PostDetailsBuilder {
    private AppComponent appComponent;

    private PostDetailsBuilder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent if setAppComponent was never called; the
     * setter itself rejects null with NullPointerException.
     */
    public PostDetailsComponent build() {
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PostDetailsComponentImpl(this);
    }

    public PostDetailsBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
