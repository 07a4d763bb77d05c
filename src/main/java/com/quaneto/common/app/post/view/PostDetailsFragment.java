/*
 * Shows a single post with its comments, likes, attachments and options menu, and acts as the view
 * for the injected PostCommentFragment presenter. initData reads the post id, community
 * visibility, source screen and list mode from the arguments built by newInstance. It then wires
 * the recycler, buttons and refresh gesture, hands itself to the presenter and calls refresh. The
 * presenter calls back through the PagedNewsView methods: showItem binds the post, the comment
 * callbacks update the CommentAdapter, and onPageResult updates the like state. Most menu actions
 * and comment sends are wrapped as Singles that do their work in the subscribe body and are passed
 * to presenter.loadWhenConnected.
 */
package com.quaneto.common.app.post.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.quaneto.startup.SignUpDialog;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentClickListener;
import com.quaneto.common.app.news.view.PagedNewsView;
import com.quaneto.common.view.AutoMeasureLinearLayoutManager;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.LinkTextView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.app.feature.post.ui.PostCommentFragment;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.i.d.post.Post;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.logging.Logger;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.LikeTextFormatter;
import com.quaneto.utils.ThemeHelper;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class PostDetailsFragment extends BaseFragment<PostDetailsActivity> implements PagedNewsView<Post>, View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener, CommentAdapter.OnCommentActionListener, LikeCommentClickListener {

    LinkTextView tvContent;
    TextView tvDate;
    ImageView avatar;
    SmartLinkView smartLinkView;
    TextView tvLocation;
    CoverView coverView;
    TextView actionTextView;
    TextView actionSubjectFirstTextView;
    TextView actionSubjectSecondTextView;
    View headerView;
    View moreInformationView;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    View commentViewContainer;
    LikeCommentAsOrganizationComponent likeCommentAsOrganizationView;
    NestedScrollView nestedScrollView;
    EditText commentEditText;
    NoInternetView noInternetView;
    TextView tvCommentCount;
    ImageView commentIcon;
    ImageButton sendButton;
    ImageView likeIcon;
    TextView likesCountTextView;
    /**
     * Holds the loaded post, reached through getOptionalItem, and most handlers here check
     * isPresent before reading it. It is never assigned in this class, so injection must set it.
     */
    PostCommentFragment presenter;

    /**
     * Never created in this class. initData attaches it to recyclerView and registers this
     * fragment as its comment action listener.
     */
    CommentAdapter adapter;
    /**
     * List mode read from the arguments. bindActionHeader calls equals on it without a null check,
     * so newInstance must be given a non-null value.
     */
    private AppsListMode viewContext;
    /**
     * When non-null and not PUBLIC, onPrepareOptionsMenu hides the copy-link item. Null leaves
     * that item as the menu permissions set it.
     */
    private Visibility communityAccessType;
    /**
     * Decides the pin item's title. It is set from the post in showItem and from setRefreshing,
     * and passed as is to presenter.applyVote when the pin item is tapped.
     */
    private boolean isPinned = false;

    Logger preferences;
    /**
     * Loaded in onAttach, so it exists before any comment send can start it.
     */
    private Animation sendAnimation;
    /**
     * Simple class name of the screen that opened this one. initData reads it with an empty
     * default, and Bundle also returns that default when null was stored, so equalsIgnoreCase in
     * onPrepareOptionsMenu never runs on null.
     */
    private String source = "";

    /**
     * Disposed in onDestroy, which ends every subscription added to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Created in initData over moreInformationView. showItem binds links and attachments through
     * it, so showItem must not run before initData.
     */
    private AttachmentItemView attachmentBinder;

    private boolean canComment() {
        // Reads the loaded post without checking presence. The click handlers check isPresent() before
        // calling, so call this only after the post has loaded.
        return PermissionManager.getInstance().hasAction(presenter.getOptionalItem().get().getRole(), "COMMENT");
    }

    /**
     * Same unchecked read as canComment. Only the like click handler calls it, after its own
     * isPresent check.
     */
    private boolean canLike() {
        return PermissionManager.getInstance().hasAction(presenter.getOptionalItem().get().getRole(), "LIKE");
    }


    /**
     * DeleteConfirmListener callback for the dialog that showContent opens; it deletes whichever
     * post the presenter currently holds.
     */
    @Override
    public void onDeleteConfirmed() {
        presenter.deleteCurrent();
    }

    /**
     * Reads the post's organization without a presence check, so the post must be loaded when this
     * is called.
     */
    @Override
    public void onContainerClicked() {
        LikeCommentAsOrganizationActionDialog likeCommentAsOrganizationActionDialog = LikeCommentAsOrganizationActionDialog.newInstance();
        likeCommentAsOrganizationActionDialog.setCallbacks(this, presenter.getOptionalItem().get().getOrganization());
        likeCommentAsOrganizationActionDialog.show(getActivity().getSupportFragmentManager(), likeCommentAsOrganizationActionDialog.getTag());
    }


    /**
     * Zero shows an empty label and leaves the comment icon unselected. For 3, the label reads 3
     * and the icon is selected.
     */
    @Override
    public void showCount(int count) {
        tvCommentCount.setText(count == 0 ? "" : String.valueOf(count));
        commentIcon.setSelected(count > 0);
    }

    /**
     * Opens the delete confirmation in the child fragment manager. deleteAction reaches it, and
     * the confirmed answer arrives in onDeleteConfirmed.
     */
    @Override
    public void showContent() {
        DeleteConfirmDialogFragment deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        deleteConfirmDialogFragment.show(getChildFragmentManager(), "deleteDialog");
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * Presenter callbacks toggle whether the like icon accepts taps: this one enables it and
     * hideLoading disables it.
     */
    @Override
    public void showLoading() {
        likeIcon.setEnabled(true);
    }

    @Override
    public void hideLoading() {
        likeIcon.setEnabled(false);
    }

    @Override
    public void invalidateOptionsMenu() {
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Re-enables the send button that sendCommentAction disabled, so the user can send again.
     */
    @Override
    public void showError() {
        sendButton.setEnabled(true);
    }

    /**
     * Finishes the hosting activity, closing the whole screen.
     */
    @Override
    public void hideError() {
        getActivity().finish();
    }

    /**
     * The dialog ignores back presses and outside taps, and its only button finishes the activity,
     * so the screen cannot stay open on a missing post.
     */
    @Override
    public void showNotFound() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(R.string.this_item_is_no_longer_available);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            getActivity().finish();
        });
        builder.create().show();
    }

    /**
     * Stops the spinner that the swipe gesture in initData starts.
     */
    @Override
    public void refreshContent() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload once the post has been edited
        if (resultCode == Activity.RESULT_OK && requestCode == 4252) {
            presenter.reloadIfConnected();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sendAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chat_send_anim);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Post that showItem set, and its attachments and links open in the
        // attachment list.
        switch (view.getId()) {
            case R.id.ll_attachments:
                // Builds a minimal post-type FeedItem2 that carries only the id and attachments;
                // the links are passed separately to the intent.
                FeedItem2 item = new FeedItem2(FeedType.TYPE_POSTS);
                Post post = (Post) view.getTag();
                item.setAttachments(post.getAttachments());
                item.id = (post.getId());
                Intent intent = IntentFactory.attachmentsNoPreviewIntent(getActivity(), item, post.getAttachments(), post.getLinks(), "", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes this fragment's own subscriptions before the base class tears down.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Permission-based visibility is applied first from the loaded post. The checks below only
        // hide items or retitle the pin item, and never make a hidden item visible.
        MenuPermissions.updateMenuFromOptional(menu, presenter.getOptionalItem());
        if (communityAccessType != null && !communityAccessType.equals(Visibility.PUBLIC)) {
            MenuItem menuCopy = menu.findItem(R.id.menu_copy_link);
            if (menuCopy != null) {
                menuCopy.setVisible(false);
            }
        }
        MenuItem menuItemPin = menu.findItem(R.id.menu_pin);
        if (menuItemPin != null) {
            // The pin item is shown only when the screen was opened from CommunityDetailsFragment.
            // Its title follows isPinned, and everywhere else the item is hidden.
            if (source.equalsIgnoreCase(CommunityDetailsFragment.class.getSimpleName())) {
                if (isPinned) {
                    menuItemPin.setTitle(getString(R.string.menu_un_pin));
                } else {
                    menuItemPin.setTitle(getString(R.string.menu_pin));
                }
            } else {
                menuItemPin.setVisible(false);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_details;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_post_details;
    }

    @Override
    protected void clearViews() {
        // Drops the presenter's subscriptions when the base fragment clears its views.
        this.presenter.disposeAll();
    }

    @Override
    public ViewGroup getContainerView() {
        // Looks up ll_abuse_root in the activity's layout, not the fragment's, so it returns null
        // if that id is absent there.
        return (ViewGroup) getActivity().findViewById(R.id.ll_abuse_root);
    }

    /**
     * The base fragment decides when these two hooks run: its stop hook calls presenter.onAttach
     * and its start hook calls presenter.onDetach.
     */
    @Override
    protected void stopListening() {
        presenter.onAttach();
    }

    @Override
    protected void startListening() {
        presenter.onDetach();
    }

    /**
     * Packs the arguments that initData reads back under the same keys. from_comment set to true
     * makes initData focus the comment box and raise the keyboard at the end of setup.
     */
    public static PostDetailsFragment newInstance(String feedItemId, Visibility communityAccessType, String source, AppsListMode viewContext, boolean from_comment) {
        Bundle arguments = new Bundle();
        PostDetailsFragment fragment = new PostDetailsFragment();
        arguments.putString("POST_ITEM_ID", feedItemId);
        arguments.putSerializable("COMMUNITY_ACCESS_TYPE", communityAccessType);
        arguments.putString("SOURCE", source);
        arguments.putSerializable("VIEW_CONTEXT", viewContext);
        arguments.putBoolean("com.sarcs.members.EXTRA_FROM_COMMENT", from_comment);
        fragment.setArguments(arguments);

        return fragment;
    }

    private Single<Void> sendCommentAction() {
        // The input is cleared and send disabled only when sendComment accepts the trimmed text.
        // showError and notifyCommentsPrepended re-enable the button.
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            // The trimmed text goes to sendComment, so input of only spaces arrives as an empty
            // string and the boolean result decides whether the box is cleared.
            String message = commentEditText.getText().toString().trim();
            if (presenter.sendComment(message)) {
                commentEditText.setText("");
                sendButton.startAnimation(sendAnimation);
                sendButton.setEnabled(false);
            }
        });
    }

    /**
     * Only opens the confirmation dialog; the delete itself waits for onDeleteConfirmed.
     */
    private Single<Void> deleteAction() {
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            showContent();
        });
    }

    private Single<Void> shareAction() {
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            if (presenter.getOptionalItem().isPresent()) {
                Post item = presenter.getOptionalItem().get();
                HashMap<String, String> params = AnalyticsParams.create();
                params.put("post-inGroup", "true");
                params.put("postId", item.getId());
                // The localized message is formatted with the app name first, and " %s" is
                // appended afterwards. getString therefore does not consume it, and shareLink
                // receives the placeholder unfilled.
                String shareMessage = getString(R.string.share_post, getString(R.string.app_full_name)) + " %s";
                ShareHelper.shareLink(getActivity(), shareMessage, "post-inGroup", "", item.getName(), "", params);
                GoogleAnalyticsTracker.getInstance().sendEvent("PostDetails", "Share", "UserSharePost");
            }
        });
    }

    /**
     * The clipboard service is fetched before shareUrl runs. Its callback then copies the returned
     * link under the localized label and shows a long toast. The post id is sent twice, as id and
     * as postId.
     */
    private Single<Void> copyLinkAction() {
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            if (presenter.getOptionalItem().isPresent()) {
                HashMap<String, String> referrerParams = AnalyticsParams.create();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                referrerParams.put("id", presenter.getOptionalItem().get().getId());
                referrerParams.put("post-inGroup", "true");
                referrerParams.put("postId", presenter.getOptionalItem().get().getId());
                ShareHelper.shareUrl(getActivity(), "post-inGroup", referrerParams, link-> {
                    ClipData clip = ClipData.newPlainText(getContext().getString(R.string.link), link);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), getString(R.string.link_copied, getString(R.string.post)), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Copies the loaded Post field by field into a post-type FeedItem2 for the edit screen. The
     * post's isEnabled becomes the block-comments flag, its role becomes permissions, and its
     * permissions become UI actions. The result comes back to onActivityResult under request code
     * 4252, which reloads the post on RESULT_OK.
     */
    private Single<Void> editAction() {
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            if (presenter.getOptionalItem().isPresent()) {
                Post item = presenter.getOptionalItem().get();
                FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_POSTS);
                feedItem.setName((item.getName()));
                feedItem.setDescription(item.getDescription());
                feedItem.setAttachments(item.getAttachments());
                feedItem.setLinks((item.getLinks()));
                feedItem.setBlockComments((item.isEnabled()));
                feedItem.setLocation((item.getLocation()));
                feedItem.setFeatured((item.isFeatured()));
                feedItem.setCover(item.getCover());
                feedItem.setImage(item.getImageUrl());
                feedItem.setPermissions(item.getRole());
                feedItem.setUiActions(item.getPermissions());
                feedItem.setOrganization(item.getOrganization());
                feedItem.setPostAsOrganization(item.isPostAsOrganization());
                feedItem.setId((item.getId()));
                feedItem.setAuthor(item.getAuthor());
                feedItem.setCommunityId(item.getCommunity());
                feedItem.setCommunityId(item.getCommunity());
                feedItem.setSmartLink(item.getSmartLink());
                startActivityForResult(IntentFactory.modifyEntityIntent(getActivity(), feedItem), 4252);
            }
        });
    }

    /**
     * Share, copy link and edit return true. Delete, pin and report abuse still act, but break out
     * to return false, as do unknown items. Pin and report abuse call the presenter directly
     * rather than through loadWhenConnected.
     */
    @Override
    protected boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                presenter.loadWhenConnected(shareAction());
                return true;
            case R.id.menu_copy_link:
                presenter.loadWhenConnected(copyLinkAction());
                return true;
            case R.id.menu_delete:
                presenter.loadWhenConnected(deleteAction());
                break;
            case R.id.menu_edit:
                presenter.loadWhenConnected(editAction());
                return true;
            case R.id.menu_pin:
                presenter.applyVote(isPinned);
                break;
            case R.id.menu_report_abuse:
                presenter.reportItem(FeedType.TYPE_POSTS);
                break;
        }
        return false;
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    /**
     * Fills this fragment's injected fields from the activity's component. presenter and adapter
     * are never assigned in this class, so this must have set them before initData uses them.
     */
    @Override
    protected void setupComponent(PostDetailsActivity activity) {
        activity.buildComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.post);
        enableUpNavigation();
        communityAccessType = (Visibility) getArguments().getSerializable("COMMUNITY_ACCESS_TYPE");
        viewContext = (AppsListMode) getArguments().getSerializable("VIEW_CONTEXT");
        source = getArguments().getString("SOURCE", "");
        // The id is set before setView and refresh, so the first refresh already has the post to
        // fetch.
        presenter.setCurrentId(getArguments().getString("POST_ITEM_ID"));
        recyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the list moves with nestedScrollView, which
        // notifyCommentsPrepended scrolls to bring new comments into view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        presenter.setView(this);
        presenter.refresh();
        adapter.setListener(this);
        attachmentBinder = new AttachmentItemView(moreInformationView);
        sendButton.setOnClickListener((v) -> {
            if (!presenter.getOptionalItem().isPresent()) { // ignore until the post is loaded
                return;
            }
            // Users whose role lacks the COMMENT action get the sign-up dialog instead of a send.
            if (canComment()) {
                presenter.loadWhenConnected(sendCommentAction());
            } else {
                SignUpDialog.createSignUpDialog(getActivity()).show();
            }
        });
        likeIcon.setOnClickListener((v) -> {
            if (!presenter.getOptionalItem().isPresent()) {
                return;
            }
            if (canLike()) {
                presenter.toggleLike();
            } else {
                SignUpDialog.createSignUpDialog(getActivity()).show();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.reloadIfConnected();
        });
        likesCountTextView.setOnClickListener(v1 -> {
            // Opens the likes sheet only when the count is above zero. It does nothing until the
            // post is loaded.
            if (presenter.getOptionalItem().isPresent() && presenter.getOptionalItem().get().getNumOfLikes() > 0) {
                LikesBottomSheetDialog dialog = LikesBottomSheetDialog.newInstance(
                        presenter.getOptionalItem().get().getId(),
                        presenter.getOptionalItem().get().isLiked(),
                        presenter.getOptionalItem().get().getNumOfLikes()
                );
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
            }
        });

        // Same key that newInstance writes; a missing key reads as false, so the keyboard stays
        // down.
        if (getArguments().getBoolean("com.sarcs.members.EXTRA_FROM_COMMENT")) {
            focusAndShowKeyboard(commentEditText);
        }
    }

    /**
     * Visibility depends on the image URL, while the view is bound from getCover. A post with a
     * cover but a null or empty image URL therefore shows no cover.
     */
    private void updateCover(Post item) {
        if (TextUtils.isEmpty(item.getImageUrl())) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            coverView.bind(item.getCover());
        }
    }

    private void setCommentViewVisible(boolean visible) {
        commentViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only opens the confirmation; the comment is deleted from the dialog's positive button.
     */
    private Single<Void> deleteCommentAction(Comment comment) {
        return Single.create((SingleOnSubscribe<Void>) complete-> {
            showDeleteCommentDialog(comment);
        });
    }

    /**
     * Only the positive button reaches presenter.deleteComment. Cancel has no listener and just
     * dismisses.
     */
    private void showDeleteCommentDialog(Comment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_comment);
        builder.setPositiveButton(getString(R.string.menu_delete), (dialog, which) -> {
            presenter.deleteComment(comment);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Takes the flag as the new pin state and rebuilds the menu, so onPrepareOptionsMenu retitles
     * the pin item.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        isPinned = refreshing;
        invalidateOptionsMenu();
    }

    @Override
    public void onEdit(Comment comment) {
        // Editing a comment goes through presenter.startReply with that comment.
        presenter.startReply(comment);
    }

    @Override
    public void onCommentClick(Comment comment) {
        // Comments posted as an organization open the post's organization page rather than
        // anything on the comment, and do nothing if the post is not loaded. Other comments open
        // the commenter's profile.
        if (comment.isCommentedAsOrganization()) {
            presenter.getOptionalItem().ifPresent(post-> startActivity(IntentFactory.organizationIntent(getActivity(), post.getOrganization().getId())));
        } else {
            startActivity(IntentFactory.profileIntent(getActivity(), comment.getUser().id));
        }
    }

    /**
     * The new comment is taken to be at index 0. The scroll to the header's bottom brings it into
     * view, and send is enabled again after sendCommentAction disabled it.
     */
    @Override
    public void notifyCommentsPrepended() {
        adapter.notifyItemInserted(0);
        nestedScrollView.scrollTo(0, headerView.getBottom());
        sendButton.setEnabled(true);
    }

    @Override
    public void addItem(Post post) {
        // The post's organization becomes the adapter's author, and the organization component is
        // rebound with whether the presenter allows acting as the organization.
        adapter.setAuthor(post.getOrganization());
        likeCommentAsOrganizationView.bindListener(this, presenter.canUpdateAsOrg());
    }

    @Override
    public void showEmpty() {
        noInternetView.reset();
    }

    @Override
    public void onDelete(Comment comment) {
        presenter.loadWhenConnected(deleteCommentAction(comment));
    }

    /**
     * The posted-in line with the community name shows only in DEFAULT mode for a post with a
     * community id, and every other mode hides it. For posts made as the organization, the name,
     * logo and avatar click come from the organization; otherwise they come from the author.
     */
    private void bindActionHeader(Post item) {
        Organization organization = item.getOrganization();
        if (viewContext.equals(AppsListMode.DEFAULT)) {
            if (TextUtils.isEmpty(item.getCommunity())) {
                actionTextView.setVisibility(View.GONE);
                actionSubjectSecondTextView.setVisibility(View.GONE);
            } else {
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(R.string.posted_in);
                actionSubjectSecondTextView.setVisibility(View.VISIBLE);
                ContactViewBinder.bindPhone(item.getCommunity(), item.getCommunityName(), actionSubjectSecondTextView);
            }
        } else {
            actionTextView.setVisibility(View.GONE);
            actionSubjectSecondTextView.setVisibility(View.GONE);
        }

        actionSubjectFirstTextView.setVisibility(View.VISIBLE);
        if (item.isPostAsOrganization()) {
            ContactViewBinder.bindPerson(organization, actionSubjectFirstTextView);
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatar, organization.getLogo(), R.drawable.ic_app_logo);
            ContactViewBinder.bindPersonClick(avatar, organization);
        } else {
            ContactViewBinder.bindContact(item.getAuthor(), actionSubjectFirstTextView);
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatar, item.getAuthor().getPhotoUrl(), R.drawable.ic_placeholder_user);
            ContactViewBinder.bindImageContact(avatar, item.getAuthor());
        }
    }

    @Override
    public void setInputText(String message) {
        commentEditText.setText(message);
        // Moves the cursor to the end of the new text before raising the keyboard. For example,
        // after "Hi" it sits at index 2.
        commentEditText.setSelection(commentEditText.getText().length());
        focusAndShowKeyboard(commentEditText);
    }

    @Override
    protected void initViews(View rootView) {
        // Binds this fragment against rootView, then applies the theme to the whole view tree.
        ButterKnife.bind(this, rootView);
        ThemeHelper.applyTheme((ViewGroup) rootView);

    }

    /**
     * updateArticle and removeArticle both remove the comment from the adapter.
     */
    @Override
    public void updateArticle(Comment item) {
        adapter.removeComment(item);
    }

    @Override
    public void removeArticle(Comment item) {
        adapter.removeComment(item);
    }

    @Override
    public void onReportAbuse(Comment comment) {
        presenter.reportComment(comment, FeedType.TYPE_POSTS);
    }

    @Override
    public void onIgnoreReport(Comment comment) {
        // Ignoring a report hands the comment to presenter.removeComment.
        presenter.removeComment(comment);
    }

    @Override
    public void showArticle(Comment newsItem) {
        adapter.refreshComment(newsItem);
    }

    @Override
    public void showArticles(List<Comment> newsList) {
        // Replaces the whole comment list and redraws every row.
        adapter.setComments(newsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageResult(boolean followed, int count) {
        // followed drives the like icon's selected state, and it goes with count to
        // LikeTextFormatter in ITEM mode to build the label.
        likeIcon.setSelected(followed);
        likesCountTextView.setText(LikeTextFormatter.formatLikeText(getActivity(), LikeTextFormatter.LikeDisplayMode.ITEM, followed, count));
    }

    @Override
    public void onUserSelected(GroupSummary user) {
        // Shows the chosen identity in the organization component and passes it to
        // presenter.setFilter.
        likeCommentAsOrganizationView.bindUser(user);
        presenter.setFilter(user);
    }

    @Override
    public void showNewsItem(Comment comment) {
        // Clears the abuse flag on the comment object in place, then redraws the row that indexOf
        // finds through Comment equality.
        comment.setAbuseReported(false);
        int position = adapter.getItems().indexOf(comment);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showItem(Post item) {
        tvDate.setText(DateFormatUtils.formatRelativeDateTime(getActivity(), item.getDate()));
        tvContent.setText(item.getDescription());
        // isPinned is refreshed here, so the menu rebuilt at the end of this method shows the
        // matching pin title.
        isPinned = item.isPinned();
        if (item.getSmartLink() != null) {
            smartLinkView.setVisibility(View.VISIBLE);
            smartLinkView.setData(item.getSmartLink());
        } else {
            smartLinkView.setVisibility(View.GONE);
        }
        // The description is set twice: first as plain text, then with link handling whose taps
        // open the URL through a web intent.
        tvContent.setLinkedTextWithListener(item.getDescription(), Color.parseColor(ThemeHelper.get().getLinkColor()), (view, url)-> {
            startActivity(IntentFactory.webUrlIntent(getActivity(), url));
        });
        LocationHelper.showAddress(getActivity().getApplicationContext(), item.getLocation(), tvLocation);
        updateCover(item);
        // The attachments block is shown when the post has attachments or links but is never
        // hidden here. Its tag gives onClick the post.
        if (item.hasAttachmentsOrLinks()) {
            moreInformationView.setVisibility(View.VISIBLE);
        }
        moreInformationView.setTag(item);
        attachmentBinder.bind(item.getLinks(), item.getAttachments(), this);
        bindActionHeader(item);
        // The comment box shows only if the role allows COMMENT and isEnabled is false, the same
        // flag editAction sends as block comments.
        setCommentViewVisible(canComment() && !item.isEnabled());
        presenter.updateToolbar(false);
        getActivity().invalidateOptionsMenu();
        // The comment count comes from the post, so the count label and icon match the loaded
        // post.
        showCount(item.getCommentCount());
    }
}
