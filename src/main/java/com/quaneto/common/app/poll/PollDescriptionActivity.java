/*
 * Shows one poll with its question, options, likes and comments, and lets the user vote, comment,
 * like, pin, report, stop the poll or remove a vote. onCreate reads the feed item from the intent
 * extras, wires the views and asks the presenter to refresh; the presenter then fills the screen
 * through PollDescriptionView callbacks such as showItem, showArticles and showCount. The held
 * feedItem is shared state: showItem replaces it, while removeVote, stopPoll and setRefreshing
 * change it in place before the menus are rebuilt. The bottom-sheet and toolbar menus are derived
 * from feedItem by refreshMenu, which depends on isOwner already being resolved. Background task
 * subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 */
package com.quaneto.common.app.poll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentClickListener;
import com.quaneto.common.view.AutoMeasureLinearLayoutManager;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.BottomSheetItem;
import com.quaneto.common.widget.BottomSheetMenu;
import com.quaneto.common.widget.CoverView;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.q.e.update.UpdateCategoryTask;
import com.quaneto.q.e.update.UpdateItemTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.q.e.update.UpdateStringPairTask;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.PollOption;
import com.quaneto.permission.PermissionManager;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.adapter.PollAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.ui.activity.DebouncedSearchActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.LikeTextFormatter;
import com.quaneto.utils.SelectionState;
import com.sarcs.members.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PollDescriptionActivity extends DebouncedSearchActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, BottomSheetMenu.OnItemSelectedListener, PollAdapter.PollListener,
        DeleteConfirmDialogFragment.DeleteConfirmListener, CommentAdapter.OnCommentActionListener,
        PollDescriptionView, SwipeRefreshLayout.OnRefreshListener, LikeCommentClickListener {

  /**
   * Set by updateMenuItems. When it is false, onCreateOptionsMenu drops the overflow item, so the
   * bottom sheet can only be opened after it has been built.
   */
  public boolean hasMenuItems;
  /**
   * These five fields are filled by PollDescriptionActivityInjector, so they are package-private
   * and stay null until injection runs in onCreate.
   */
  PollPresenter pollPresenter;
  UpdateCategoryTask pollRepository;
  UpdateModelTask pollDataService;
  UpdateStringPairTask pollVoteService;
  UpdateItemTask pollStopService;
  CommentAdapter commentAdapter;
  /**
   * Whether the signed-in user wrote the poll. resolveIsOwner recomputes it on every showItem, and
   * it gates stop-poll and the publish-result button.
   */
  private boolean isOwner;
  private ImageView likeIcon;
  private RecyclerView answersRecyclerView;
  /**
   * Rebuilt by every updateMenuItems call, so it always holds the items from the latest build.
   */
  private BottomSheetMenu actionMenuDialog;
  private TextView subjectFirstView, subjectSecondView, actionTextView;
  private View sendButton;
  private CoverView coverView;
  private TextView likeCountText;
  private Animation sendAnimation;
  private TextView commentCountText;
  private NoInternetView noInternetView;
  /**
   * The poll on screen. It starts as the intent extra and is replaced by each showItem;
   * removeVote, stopPoll and setRefreshing change it in place.
   */
  private FeedItem2 feedItem;
  private EditText commentEditText;
  /**
   * Read from the same extra key as sourceName but without a default, so it may be null.
   */
  private String source;
  private TextView questionText;
  private TextView pollTimeText;
  private TextView pollEndedText;
  private View attachmentsLayout;
  private Button publishResultButton;
  private PollAdapter pollQuestionAdapter;
  private NestedScrollView nestedScrollView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private View likeCommentLayout;
  private View commentCardView;
  private ImageView commentIcon;
  /**
   * Lets the user pick whether to like and comment as the poll's organization; addItem wires it
   * and onUserSelected updates it.
   */
  private LikeCommentAsOrganizationComponent likeCommentAsOrgComponent;
  /**
   * The view context determines in what context this poll is being viewed.
   */
  private AppsListMode viewContext = AppsListMode.DEFAULT;
  /**
   * Holds the subscriptions of deletePoll, removeVote and stopPoll. Disposing it in onDestroy
   * stops their callbacks from touching a destroyed screen.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Defaults to empty so the case-insensitive compare in onCreateOptionsMenu still works when the
   * extra is absent. The pin item stays visible only when this equals CommunityDetailsFragment's
   * simple name.
   */
  private String sourceName = "";

  /**
   * Shows or removes the whole new-comment row; GONE also frees its space.
   */
  private void setCommentBoxVisible(boolean visible) {
    findViewById(R.id.llNewComment).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Lets the delete prompt run through presenter.loadWhenConnected. Subscribing only opens the
   * dialog, and deletion happens only on its positive button.
   */
  private Single<Void> deleteCommentObservable(Comment comment) {
    return Single.create(e -> showDeleteCommentDialog(comment));
  }

  /**
   * Only the positive button deletes, through pollPresenter.deleteComment; Cancel just closes the
   * dialog.
   */
  private void showDeleteCommentDialog(Comment comment) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setMessage(R.string.delete_comment);
    builder.setPositiveButton(getString(R.string.menu_delete), (dialog, whichButton) -> pollPresenter.deleteComment(comment))
            .setNegativeButton(R.string.cancel, null)
            .show();
  }

  /**
   * Enables the up arrow and titles the screen. Both calls dereference getSupportActionBar(), so
   * the theme must provide an action bar.
   */
  private void setupActionBar() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    setTitle(getResources().getString(R.string.poll));
  }

  /**
   * Looks up every view and attaches the adapters. feedItem, isOwner, commentAdapter and
   * pollDataService must already be set, because PollAdapter receives them at construction. The
   * second attachment slot is always hidden here.
   */
  private void bindViews() {
    subjectFirstView = (TextView) findViewById(R.id.tv_action_subject_first);
    subjectSecondView = (TextView) findViewById(R.id.tv_action_subject_second);
    actionTextView = (TextView) findViewById(R.id.tv_action);
    noInternetView = (NoInternetView) findViewById(R.id.no_internet);
    answersRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    sendButton = findViewById(R.id.send_imagebutton);
    publishResultButton = (Button) findViewById(R.id.ll_publish_result);
    sendAnimation = AnimationUtils.loadAnimation(this, R.anim.chat_send_anim);
    likeCountText = (TextView) findViewById(R.id.post_like_count_textview);
    commentCountText = (TextView) findViewById(R.id.post_comment_count_textview);
    attachmentsLayout = findViewById(R.id.ll_attachments);
    findViewById(R.id.ll_attachments_one).setVisibility(View.GONE);
    likeIcon = (ImageView) findViewById(R.id.post_like_count_icon);
    publishResultButton.setOnClickListener(this);
    pollTimeText = (TextView) findViewById(R.id.tv_poll_content_time);
    questionText = (TextView) findViewById(R.id.tv_question);
    commentEditText = (EditText) findViewById(R.id.new_comment_edittext);
    pollEndedText = (TextView) findViewById(R.id.tv_poll_ended);

    // Setup view for poll questions
    RecyclerView questionRecyclerView = (RecyclerView) findViewById(R.id.rv_poll_questions);
    questionRecyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(this));
    questionRecyclerView.setNestedScrollingEnabled(false);
    pollQuestionAdapter = new PollAdapter(this, feedItem, isOwner, pollDataService, this);
    questionRecyclerView.setAdapter(pollQuestionAdapter);

    // Setup comments.
    answersRecyclerView.addItemDecoration(UiHelpers.createThemedDivider(this));
    answersRecyclerView.setAdapter(commentAdapter);
    answersRecyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(this));
    answersRecyclerView.setNestedScrollingEnabled(false);
    commentAdapter.setListener(this);
    commentCardView = findViewById(R.id.comment_card_view);
    nestedScrollView = (NestedScrollView) findViewById(R.id.nestedscroll);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(this);
    likeCommentLayout = findViewById(R.id.like_comment_layout);
    coverView = (CoverView) findViewById(R.id.cover_view);
    commentIcon = (ImageView) findViewById(R.id.iv_comment_icon);
    likeCommentAsOrgComponent = (LikeCommentAsOrganizationComponent) findViewById(R.id.likeCommentAsOrgComponent);
  }

  /**
   * Does nothing unless the presenter's feed item passes its isPresent() check. Users without the COMMENT
   * member right get the sign-up dialog instead.
   */
  private void sendComment() {
    if (!pollPresenter.getFeedItem().isPresent()) {
      return;
    }
    if (PermissionManager.getInstance().hasAction(pollPresenter.getFeedItem().get().getPermissionNode(), "COMMENT")) {
      pollPresenter.loadWhenConnected(sendCommentObservable());
    } else {
      SignUpDialog.createSignUpDialog(this).show();
    }
  }

  /**
   * The send button stays disabled after a successful send. notifyCommentsPrepended or showError
   * turns it back on. On failure the typed text is kept.
   */
  private Single<Void> sendCommentObservable() {
    // Runs when loadWhenConnected subscribes. The text is trimmed first, so whitespace-only input
    // reaches the presenter as an empty string. The box is cleared only when the presenter accepts
    // the text.
    return Single.create(e -> {
      String commentText = commentEditText.getText().toString().trim();
      if (pollPresenter.sendComment(commentText)) {
        commentEditText.setText("");
        sendButton.startAnimation(sendAnimation);
        sendButton.setEnabled(false);
      }
    });
  }

  /**
   * Focuses the comment box and opens the keyboard after a short delay.
   */
  public void onAddCommentClicked() {
    showKeyboardDelayed(commentEditText);
  }

  /**
   * Called by DeleteConfirmDialogFragment, which showContent opens, once the user confirms.
   * Removing the item is left to the presenter.
   */
  @Override
  public void onDeleteConfirmed() {
    pollPresenter.deleteCurrent();
  }

  /**
   * Opens the identity picker for the poll's organization; the user's choice comes back through
   * onUserSelected.
   */
  @Override
  public void onContainerClicked() {
    LikeCommentAsOrganizationActionDialog fragment = LikeCommentAsOrganizationActionDialog.newInstance();
    fragment.setCallbacks(this,pollPresenter.getFeedItem().get().getOrganization());
    fragment.show(getSupportFragmentManager(),fragment.getTag());
  }


  /**
   * Rebuilds the bottom-sheet items and sets the publish-result button from feedItem, isOwner and
   * permissions. The item ids must match onItemSelected: 5 removes a vote, 6 stops the poll and 10
   * reports it. A poll counts as running while its end date is null or isNotInFuture returns false
   * for it.
   */
  public void updateMenuItems() {
    List<BottomSheetItem> items = new ArrayList<>();

    // Remove-vote needs a recorded vote on a running poll. For example, a set votedOptionId with a
    // null endDate adds item 5, while an ended poll with a vote adds nothing.
    if (feedItem.getEndDate() == null && feedItem.getVotedOptionId() != null) {
      items.add(new BottomSheetItem(5, -1, getResources().
              getString(R.string.remove_vote)));
    } else if (feedItem.getEndDate() != null && !DateFormatUtils.isNotInFuture(feedItem.getEndDate()) &&
            feedItem.getVotedOptionId() != null) {
      items.add(new BottomSheetItem(5, -1, getResources().
              getString(R.string.remove_vote)));
    }

    // Stop-poll is offered only to the owner, once isNotInFuture accepts the start date and while
    // the poll is still running by the same end-date test.
    if (DateFormatUtils.isNotInFuture(feedItem.getStartDate()) && isOwner) {
      if (feedItem.getEndDate() == null || (feedItem.getEndDate() != null &&
              !DateFormatUtils.isNotInFuture(feedItem.getEndDate()))) {
        items.add(new BottomSheetItem(6, -1, getResources()
                .getString(R.string.stop_poll)));
      }
    }

    // The publish-result button is the opposite case: the user is the owner and isNotInFuture
    // accepts the end date.
    if (feedItem.getEndDate() != null && DateFormatUtils.isNotInFuture(feedItem.getEndDate()) && isOwner) {

      publishResultButton.setVisibility(View.VISIBLE);

    } else {
      publishResultButton.setVisibility(View.GONE);

    }

    // Report is added for anyone who holds the REPORT_ABUSE right on the poll's permission node,
    // whether or not they are the owner.
    if (PermissionManager.getInstance().hasAction(feedItem.getPermissionNode(), "REPORT_ABUSE")) {
      items.add(new BottomSheetItem(10, -1, getResources().
              getString(R.string.report)));
    }

    hasMenuItems = !items.isEmpty();

    actionMenuDialog = new BottomSheetMenu(this, items);
    actionMenuDialog.setOnItemSelectedListener(this);
  }

  @Override
  public void onReportAbuse(Comment comment) {
    pollPresenter.reportComment(comment, FeedType.TYPE_POLL);
  }

  /**
   * Compares the session user id with the author id of the current feedItem. Call it again
   * whenever feedItem is replaced.
   */
  public void resolveIsOwner() {
    isOwner = UserSession.getInstance().getUserId().equals(feedItem.getAuthorId());
  }

  /**
   * The argument is ignored; the menu is rebuilt from the held feedItem.
   */
  @Override
  public void onPollChanged(Object feedItem) {
    refreshMenu();
  }

  @Override
  public void refreshContent() {

  }

  /**
   * Fills the header, question, comment box, cover and ended label from feedItem, then rebuilds
   * the menu last.
   */
  public void bindPollDetails() {
    Organization organization = feedItem.getOrganization();
    // In the default context the poster goes in the first subject slot and the community in the
    // second. In any other context the first slot is hidden and the poster moves to the second.
    if (viewContext.equals(AppsListMode.DEFAULT)) {
      // A poll posted as organization but with a null organization falls through to the author
      // branch.
      if (feedItem.isPostAsOrganization() && organization != null) {
        ContactViewBinder.bindPerson(organization, subjectFirstView);
        actionTextView.setText(R.string.posted_in);
        actionTextView.setVisibility(View.VISIBLE);
      } else {
        ContactViewBinder.bindContact(feedItem.getAuthor(), subjectFirstView);
        subjectFirstView.setVisibility(View.VISIBLE);
        actionTextView.setText(R.string.posted_in);
        actionTextView.setVisibility(View.VISIBLE);
      }
      ContactViewBinder.bindPhone(feedItem.getCommunityId(), feedItem.getCommunityName(), subjectSecondView);
      subjectSecondView.setVisibility(View.VISIBLE);
    } else {
      subjectFirstView.setVisibility(View.GONE);
      actionTextView.setText(R.string.poll_posted_by);

      if (feedItem.isPostAsOrganization()) {
        ContactViewBinder.bindPerson(organization, subjectSecondView);
      } else {
        ContactViewBinder.bindContact(feedItem.getAuthor(), subjectSecondView);
      }
    }

    pollTimeText.setText(DateFormatUtils.formatRelativeTime(
            this,
            feedItem.getDate().toDate()));

    // Set the question / description text text.
    String postSubject = feedItem.getName();
    // The description is appended on a new line only when it is non-null. For example, name
    // "Lunch?" with description "Pick one" gives the two lines "Lunch?" and "Pick one"; a null
    // description leaves just "Lunch?".
    String postText = postSubject + (feedItem.getDescription() != null ? "\n" +
            feedItem.getDescription() : "");
    questionText.setText(postText);
    sendButton.setOnClickListener(this);
    likeIcon.setOnClickListener(this);
    attachmentsLayout.setOnClickListener(this);

    // The box shows only when the user has the COMMENT right and comments are not blocked on the
    // poll.
    setCommentBoxVisible(PermissionManager.getInstance().hasAction(feedItem.getPermissionNode(), "COMMENT") && !feedItem.isBlockComments());

    // The layout is hidden only when both the attachment and link arrays are null or empty. If
    // either one has entries, the layout is left as it is.
    if (((feedItem.getAttachments() != null && feedItem.getAttachments().length > 0)) ||
            (feedItem.getLinks() != null && feedItem.getLinks().length > 0)) {
      // We have some attachments
    } else {
      attachmentsLayout.setVisibility(View.GONE);
    }

    coverView.bind(feedItem.getCover());

    // The ended label follows PollAdapter.canVote, which reads the poll that showItem gave the
    // adapter.
    if (pollQuestionAdapter.canVote()) {
      pollEndedText.setVisibility(View.GONE);
    } else {
      pollEndedText.setVisibility(View.VISIBLE);
    }

    refreshMenu();
  }

  @Override
  public void onIgnoreReport(Comment comment) {
    pollPresenter.removeComment(comment);
  }

  /**
   * Rebuilds the bottom sheet first, so hasMenuItems is current when the invalidated options menu
   * is recreated.
   */
  protected void refreshMenu() {
    updateMenuItems();
    supportInvalidateOptionsMenu();
  }

  @Override
  public void onEdit(Comment comment) {
    pollPresenter.startReply(comment);
  }

  @Override
  public void onCommentClick(Comment comment) {
    /**
     * If the user is clicking on organization, we need to pass organization details to profile
     * activity
     */
    if (comment.isCommentedAsOrganization()) {
      pollPresenter.getFeedItem().ifPresent(feedItem -> {
        startActivity(IntentFactory.organizationIntent(this, feedItem.getOrganization().getId()));
      });
    } else {
      startActivity(IntentFactory.profileIntent(this, comment.getAuthor().id));
    }
  }

  /**
   * Runs pollRepository with a Comment built from the poll id. Success and error both end in
   * onFinished, which clears the toolbar spinners.
   */
  public void deletePoll() {
    // Show progress.
    setProgressVisible(true);
    setProgressShown("progressBarTag", true);

    Comment pollAsComment = new Comment(feedItem.getId());
    pollRepository.setId(pollAsComment.getId());
    pollRepository.setComment(pollAsComment);
    disposables.add(pollRepository.execute(new ResultConsumer<String>() {
      @Override
      public void onNext(String s) {
        onFinished();
      }

      @Override
      public void onError(Throwable e) {
        onFinished();
      }

      public void onFinished() {
        hideLoadingIndicator();
        if (!isFinishing()) {
          setProgressVisible(false);
        }
      }
    }));
  }

  /**
   * Sends the poll id and the voted option id to pollVoteService. A success while the screen is
   * alive clears the spinners and undoes the vote locally. Errors and live successes both end with
   * presenter.refresh.
   */
  public void removeVote() {
    // Show progress.
    setProgressVisible(true);
    setProgressShown("progressBarTag", true);

    pollVoteService.setPollId(feedItem.getId());
    pollVoteService.setOptionId(feedItem.getVotedOptionId());
    disposables.add(pollVoteService.execute(new ResultConsumer<String>() {
      @Override
      public void onNext(String s) {
        if (!isFinishing()) {
          onFinished();
          // This runs after onFinished but still sees votedOptionId, because only
          // updateFieldLocally clears it.
          updateFieldLocally();
        }
      }

      @Override
      public void onError(Throwable e) {
        onFinished();
      }

      public void onFinished() {
        hideLoadingIndicator();
        if (!isFinishing()) {
          setProgressVisible(false);
        }
        pollPresenter.refresh();
      }
    }));
  }

  /**
   * Undoes the user's vote in the held poll. The option whose id matches votedOptionId, compared
   * case-insensitively, loses one vote, clamped at zero: a count of 3 becomes 2, and 0 stays 0.
   * Clearing votedOptionId afterwards makes the rebuilt menu drop remove-vote.
   */
  private void updateFieldLocally() {
    for (PollOption po : feedItem.getOptions()) {
      if (feedItem.getVotedOptionId() != null && feedItem.getVotedOptionId().equalsIgnoreCase(po.getId())) {
        if (po.getVoteCount() - 1 >= 0) {
          po.setVoteCount(po.getVoteCount() - 1);
        } else {
          po.setVoteCount(0);
        }
      }
    }

    feedItem.setVotedOptionId(null);
    pollQuestionAdapter.setPoll(feedItem);
    refreshMenu();
  }

  /**
   * Stamps feedItem with the current time as its end date before handing it to pollStopService.
   * When the screen is still alive, onFinished clears that end date again and asks the presenter
   * to refresh.
   */
  public void stopPoll() {
    // Show progress.
    setProgressVisible(true);
    setProgressShown("progressBarTag", true);

    feedItem.setEndDate(new DateTime());
    pollStopService.setFeedItem(feedItem);
    disposables.add(pollStopService.execute(new ResultConsumer<String>() {
      @Override
      public void onNext(String s) {
        if (!isFinishing()) {
          // The menu is rebuilt here while the local end date is still set, before onFinished
          // clears it.
          updateMenuItems();
          onFinished();
        }
      }

      @Override
      public void onError(Throwable e) {
        onFinished();
      }

      public void onFinished() {
        if (!isFinishing()) {
          feedItem.setEndDate((DateTime) null);
          setProgressVisible(false);
          hideLoadingIndicator();
          pollPresenter.refresh();
        }
      }
    }));
  }

  /**
   * Editor actions are not consumed; returning false leaves the default handling in place.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return false;
  }

  @Override
  public void hideError() {
    finish();
  }

  /**
   * Called after a new comment is put first in the adapter. It re-enables send and recounts from
   * the adapter. The scroll is posted so it runs after this call returns, scrolling to the bottom
   * edge of the like/comment bar.
   */
  @Override
  public void notifyCommentsPrepended() {
    commentAdapter.notifyItemInserted(0);
    sendButton.setEnabled(true);

    int commentCount = commentAdapter.getItemCount();
    showCount(commentCount);
    // Scroll to the bottom.
    nestedScrollView.postDelayed(() -> nestedScrollView.scrollTo(0, likeCommentLayout.getBottom()), 0);
  }


  /**
   * The dialog cannot be cancelled, so OK, which closes the screen, is the only way out.
   */
  @Override
  public void showNotFound() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setMessage(R.string.this_item_is_no_longer_available);
    builder.setPositiveButton(R.string.ok, (dialog, which) -> finish());
    builder.create().show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.send_imagebutton:
        sendComment();
        break;
      case R.id.post_like_count_icon:
        // Liking needs a loaded poll and the LIKE right on it; without the right, the sign-up
        // dialog shows instead.
        if (!pollPresenter.getFeedItem().isPresent()) {
          return;
        }
        if (PermissionManager.getInstance().hasAction(pollPresenter.getFeedItem().get().getPermissionNode(), "LIKE")) {
          pollPresenter.toggleLike();
        } else {
          SignUpDialog.createSignUpDialog(this).show();
        }
        break;
      case R.id.ll_publish_result:
        deletePoll();
        break;
      case R.id.ll_attachments: {
        FeedItem2 item = feedItem;
        // Opens the attachment screen with the poll's attachments and links.
        Intent intent = IntentFactory.attachmentsIntent(this, item,
                item.getAttachments(), feedItem.getLinks(),
                "", 2);
        startActivity(intent);
        break;
      }
      case R.id.play_video_button: {
        // Opens the viewer on the cover attachment.
        Attachment attachment = feedItem.getCover();
        SelectionState state = new SelectionState(attachment);
        Intent intent = IntentFactory.viewerIntent(this, state);
        startActivity(intent);
        break;
      }
      default:
        break;

    }
  }

  /**
   * The setup order matters. Injection fills the presenter, adapter and tasks; feedItem and
   * viewContext come from the extras; then ownership, views, action bar and a presenter refresh
   * follow. Missing extras close the screen before anything dereferences feedItem.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewStyler.styleChildren((ViewGroup) getContentView());
    ActivityComponentImpl.create().dependencies(getAppComponent()).build().inject(this);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {

      // The default view context is used unless otherwise specified.
      if (extras.containsKey("com.sarcs.members.EXTRA_VIEW_CONTEXT")) {
        // Overrides DEFAULT only when the caller passed a view context.
        viewContext = (AppsListMode) extras.getSerializable("com.sarcs.members.EXTRA_VIEW_CONTEXT");
      }
      feedItem = (FeedItem2) extras.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
      sourceName = extras.getString("com.sarcs.members.EXTRA_SOURCE", "");
    } else {
      finish();
      return;
    }

    pollPresenter.setCurrentId(feedItem.getId());
    // Ownership must be known before the first menu build, which happens in bindPollDetails after
    // loading, and before bindViews hands it to PollAdapter.
    resolveIsOwner();
    bindViews();
    source = (String) extras.getSerializable("com.sarcs.members.EXTRA_SOURCE");
    pollPresenter.setAbuseCallback(this);

    setupActionBar();
    pollPresenter.refresh();
    // The likes sheet opens only when the presenter's loaded poll has at least one like. It uses
    // the presenter's copy, not feedItem.
    likeCountText.setOnClickListener(v -> {
      if (pollPresenter.getFeedItem().get().getNumOfLikes() > 0) {
        LikesBottomSheetDialog fragment = LikesBottomSheetDialog.newInstance(pollPresenter.getFeedItem().get().getId(), pollPresenter.getFeedItem().get().isLiked(), pollPresenter.getFeedItem().get().getNumOfLikes());
        fragment.show(getSupportFragmentManager(), fragment.getTag());
      }
    });
  }

  /**
   * Runs again on every invalidate, reading hasMenuItems, feedItem.isPinned and sourceName as they
   * are at that moment.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_more_actions_report, menu);

    if (!hasMenuItems) {
      menu.removeItem(R.id.menu_more_info);
    }

    MenuPermissions.updateMenuWithListener(menu, feedItem);

    // hide pin / un-pin if this item wasn't loaded from CommunityDetailsFragment
    if (feedItem != null) {
      MenuItem pinMenuItem = menu.findItem(R.id.menu_pin);
      if (pinMenuItem != null) {
        // Pinning is offered only when the screen was opened from community details. The title
        // names the action a tap will take, so a pinned poll shows un-pin.
        if (sourceName.equalsIgnoreCase(CommunityDetailsFragment.class.getSimpleName())) {
          if (feedItem.isPinned()) {
            pinMenuItem.setTitle(getString(R.string.menu_un_pin));
          } else {
            pinMenuItem.setTitle(getString(R.string.menu_pin));
          }
        } else {
          pinMenuItem.setVisible(false);
        }
      }
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    // Disposes the task subscriptions before the superclass teardown.
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_pin:
        // Passes the current pinned state to the presenter.
        pollPresenter.applyVote(feedItem.isPinned());
        break;

      case R.id.menu_more_info:
        // actionMenuDialog exists here, because this item is kept only once updateMenuItems has
        // set hasMenuItems and built the sheet.
        actionMenuDialog.show();
        break;

      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public ViewGroup getContainerView() {
    return (ViewGroup) findViewById(R.id.ll_abuse_root);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_poll_description;
  }

  @Override
  protected int getMenuResId() {
    return 0;
  }

  @Override
  protected void onSearchQueryApplied() {

  }

  /**
   * Waits 50 ms, then focuses the view and asks for the soft keyboard with SHOW_IMPLICIT.
   */
  public void showKeyboardDelayed(final View view) {
    view.postDelayed(() -> {
      view.requestFocus();
      InputMethodManager imm = (InputMethodManager) view.getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }, 50);
  }

  /**
   * The ids follow updateMenuItems; 7 deletes the poll.
   */
  @Override
  public void onItemSelected(BottomSheetMenu menu, int menuItem) {
    switch (menuItem) {

      case 5:
        removeVote();
        break;
      case 6:
        stopPoll();
        break;
      case 7:
        deletePoll();
        break;
      case 10:
        pollPresenter.reportItem(FeedType.TYPE_POLL);
        break;
      default:
        break;
    }
  }

  @Override
  public Context getHostContext() {
    return this;
  }

  @Override
  public BaseActivity getBaseActivity() {
    return this;
  }

  /**
   * Clears the comment's abuse flag and redraws only that row, found by its list position.
   */
  @Override
  public void showNewsItem(Comment comment) {
    comment.setAbuseReported(false);
    int itemIndex = commentAdapter.getItems().indexOf(comment);
    commentAdapter.notifyItemChanged(itemIndex);
  }

  @Override
  public void showProgress() {
    setProgressVisible(true);
    setProgressShown("progressBarTag", true);
  }

  /**
   * Deletion waits for connectivity and then for the user's confirmation in the dialog.
   */
  @Override
  public void onDelete(Comment comment) {
    pollPresenter.loadWhenConnected(deleteCommentObservable(comment));
  }

  @Override
  public void showEmpty() {
    noInternetView.reset();
  }

  /**
   * Opens the delete confirmation; a confirm comes back through onDeleteConfirmed.
   */
  @Override
  public void showContent() {
    // Delete confirmation
    DeleteConfirmDialogFragment fragment = new DeleteConfirmDialogFragment();
    fragment.show(getSupportFragmentManager(), "deleteDialog");
  }

  @Override
  public void hideLoading() {
    likeIcon.setEnabled(false);
  }

  /**
   * Takes a freshly loaded poll. Ownership is resolved again before bindPollDetails rebuilds the
   * menu, and the swipe spinner stops last.
   */
  @Override
  public void showItem(FeedItem2 item) {
    feedItem = item;
    resolveIsOwner();
    showCount(feedItem.getNumOfComments());
    pollPresenter.updateToolbar(false);
    pollQuestionAdapter.setPoll(feedItem);
    bindPollDetails();
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void showLoading() {
    likeIcon.setEnabled(true);
  }

  @Override
  public void hideProgress() {
    setProgressShown("progressBarTag", false);
    setProgressVisible(false);
  }

  /**
   * Re-enables send after a failed comment attempt.
   */
  @Override
  public void showError() {
    sendButton.setEnabled(true);
  }

  /**
   * Stores the new pinned state on feedItem when one is loaded, and invalidates the menu so the
   * pin title flips.
   */
  @Override
  public void setRefreshing(boolean pinned) {
    if (feedItem != null) {
      feedItem.setPinned(pinned);
    }
    invalidateOptionsMenu();
  }

  /**
   * Comments posted as the organization get the poll's organization as author. The identity
   * component is wired with the presenter's canUpdateAsOrg flag.
   */
  @Override
  public void addItem(FeedItem2 feedItem) {
    commentAdapter.setAuthor(feedItem.getOrganization());
    likeCommentAsOrgComponent.bindListener(this,pollPresenter.canUpdateAsOrg());
  }


  /**
   * Removes the comment and recounts from the adapter; a count of zero hides the count card.
   */
  @Override
  public void updateArticle(Comment comment) {
    commentAdapter.removeComment(comment);
    showCount(commentAdapter.getItemCount());
  }

  /**
   * Zero hides the card with INVISIBLE, which keeps its space, blanks the count and unselects the
   * icon. For example, 3 shows the card, the text "3" and a selected icon.
   */
  @Override
  public void showCount(int commentCount) {
    if (commentCount == 0) {
      commentCardView.setVisibility(View.INVISIBLE);
    } else {
      commentCardView.setVisibility(View.VISIBLE);
    }
    commentCountText.setText(commentCount == 0 ? "" : String.valueOf(commentCount));
    commentIcon.setSelected(commentCount > 0);
  }

  /**
   * Puts the cursor after the text and opens the keyboard, ready for editing.
   */
  @Override
  public void setInputText(String text) {
    commentEditText.setText(text);
    commentEditText.setSelection(commentEditText.getText().length());
    showKeyboardDelayed(commentEditText);
  }

  /**
   * Replaces the whole list and redraws every row.
   */
  @Override
  public void showArticles(List<Comment> comments) {
    commentAdapter.setComments(comments);
    commentAdapter.notifyDataSetChanged();
  }

  @Override
  public void showArticle(Comment comment) {
    commentAdapter.refreshComment(comment);
  }

  // Swipe-to-refresh reloads the poll.
  @Override
  public void onRefresh() {
    pollPresenter.refresh();
  }

  /**
   * Sets the like icon state and the formatted count text in item mode.
   */
  @Override
  public void onPageResult(boolean likedByMe, int totalLikeCount) {
    likeIcon.setSelected(likedByMe);

    likeCountText.setText(LikeTextFormatter.formatLikeText(this,
            LikeTextFormatter.LikeDisplayMode.ITEM, likedByMe, totalLikeCount));
  }

  /**
   * Shows the chosen identity in the component and passes it to the presenter as its filter.
   */
  @Override
  public void onUserSelected(GroupSummary groupSummary) {
    likeCommentAsOrgComponent.bindUser(groupSummary);
    pollPresenter.setFilter(groupSummary);
  }

  /**
   * Drops the row without updating the count, unlike updateArticle.
   */
  @Override
  public void removeArticle(Comment comment) {
    commentAdapter.removeComment(comment);
  }

  /**
   * Shows or hides the toolbar spinner under this screen's own tag; the "progressBarTag" spinner
   * is set apart, so the spinner stays until both are hidden.
   */
  public void setProgressVisible(boolean visible) {
    setProgressShown(this, visible);
  }

  /**
   * Hides the "progressBarTag" spinner unless the screen is finishing.
   */
  public void hideLoadingIndicator() {
    hideToolbarProgress();
  }

  /**
   * Shows a long snackbar on the content view.
   */
  @Override
  public void showMessage(String message) {
    Snackbar.make(getContentView(), message, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showMessage(int messageRes) {
    Snackbar.make(getContentView(), messageRes, Snackbar.LENGTH_LONG).show();
  }
}
