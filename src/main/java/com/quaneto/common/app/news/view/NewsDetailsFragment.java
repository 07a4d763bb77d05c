/*
 * initData hands the presenter the post id, wires the comment list to commentAdapter, registers
 * this view and starts a reload. showItem then fills the header, cover, attachments, author line
 * and comment count, and asks for the options menu to be rebuilt. Until the post is loaded,
 * presenter.getOptionalItem is empty, and each tap handler that needs the post checks it first.
 * The edit screen is started for a result, and a successful return leads to presenter.refresh.
 */
package com.quaneto.common.app.news.view;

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

import com.quaneto.api.common.post.Post;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentClickListener;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.view.AutoMeasureLinearLayoutManager;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.LinkTextView;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.comments.presenter.NewsCommentFragment;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.logging.Logger;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.DetailsViewEvent;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.fragment.LikesBottomSheetDialog;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.LikeTextFormatter;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one news post with its comments and likes. User actions go to the presenter, and the
 * presenter calls back through the PagedNewsView methods below. Menu, send and delete actions are
 * wrapped and passed to presenter.loadWhenConnected.
 */
public class NewsDetailsFragment extends BaseFragment<NewsDetailsActivity> implements PagedNewsView<Post>,
        View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener, CommentAdapter.OnCommentActionListener,
        LikeCommentClickListener {

    /**
     * The view fields from here down to likeCommentAsOrganizationView are assigned by
     * NewsDetailsFragment_ViewBinding when initViews binds the root view, and they are null before
     * that.
     */
    CoverView coverView;

    RecyclerView recyclerView;

    TextView tvDate;

    TextView tvHeader;

    ImageView ivNewsIcon;

    ImageView ivQwantIcon;

    View moreInformationView;

    LinkTextView tvContent;

    TextView tvCommentCount;

    TextView actionSubjectFirstTextView;

    TextView actionTextView;

    TextView actionSubjectSecondTextView;

    View commentViewContainer;

    View postCommentButton;

    ImageButton sendButton;

    EditText commentEditText;

    NestedScrollView nestedScrollView;

    ImageView likeIcon;

    TextView likesCountTextView;

    TextView tvLocation;

    NoInternetView noInternetView;

    View headerView;

    SwipeRefreshLayout swipeRefreshLayout;

    SmartLinkView smartLinkView;

    ImageView commentIcon;

    LikeCommentAsOrganizationComponent likeCommentAsOrganizationView;

    /**
     * initData attaches this adapter to recyclerView and registers this fragment as its listener.
     * The view methods below push comments into it or remove them from it.
     */
    CommentAdapter commentAdapter;
    Logger actionHelper;
    /**
     * startListening and stopListening attach and detach it, and clearViews disposes its work.
     */
    NewsCommentFragment presenter;

    /**
     * Loaded in onAttach and played on sendButton when the presenter accepts a comment.
     */
    private Animation sendAnimation;
    /**
     * Created in initData around moreInformationView. showItem binds the post's links and
     * attachments into it.
     */
    private AttachmentItemView attachmentsBinder;
    /**
     * Keys of the fragment arguments written in newInstance and read in initData. Their text is
     * the same as the activity's intent extra keys.
     */
    private static final String NEWS_ITEM_ID = "NEWS_ITEM_ID";
    private static final String EXTRA_FROM_COMMENT = "com.sarcs.members.EXTRA_FROM_COMMENT";
    /**
     * Set in initData from the application component. showItem logs the details-view event through
     * it.
     */
    private CleverTapEventLogger eventLogger;

    @Override
    protected void startListening() {
        presenter.onAttach();
    }

    @Override
    protected void stopListening() {
        presenter.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_details;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_news_details;
    }

    @Override
    protected void clearViews() {
        presenter.disposeAll();
    }

    @Override
    public ViewGroup getContainerView() {
        // The lookup goes through the activity window, so it also finds ids inside this fragment's
        // layout. findViewById returns null when nothing matches, and the cast passes that null
        // through.
        return (ViewGroup) getActivity().findViewById(R.id.ll_abuse_root);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Both values go into the fragment arguments, so they survive the system recreating the
     * fragment, and initData reads them back.
     */
    public static NewsDetailsFragment newInstance(String newsItemId, boolean goToComment) {
        final Bundle args = new Bundle();
        final NewsDetailsFragment fragment = new NewsDetailsFragment();
        args.putString(NEWS_ITEM_ID, newsItemId);
        args.putBoolean(EXTRA_FROM_COMMENT, goToComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent(NewsDetailsActivity parentActivity) {
        // Injection uses the component built by the host activity, so the fragment has to sit in a
        // NewsDetailsActivity.
        parentActivity.buildComponent().inject(this);
    }

    @Override
    protected void initViews(View rootView) {

        // Styling is applied to the root view before ButterKnife.bind assigns the view fields.
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) rootView);
        // Creates a NewsDetailsFragment_ViewBinding for this fragment. It fills every view field,
        // or throws if a required id is missing.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.story);
        enableUpNavigation();
        // The logger comes from the application component, so the application object must be a
        // BaseApplication or the cast fails.
        eventLogger =
                ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();
        presenter.setCurrentId(getArguments().getString(NEWS_ITEM_ID));
        recyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commentAdapter);
        // The list does not scroll on its own. It moves with the enclosing NestedScrollView, which
        // notifyCommentsPrepended also scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        // setView comes after the list is wired to commentAdapter and just before
        // reloadIfConnected, so view methods that use the adapter find it in place.
        presenter.setView(this);
        presenter.reloadIfConnected();
        commentAdapter.setListener(this);
        attachmentsBinder = new AttachmentItemView(moreInformationView);
        // Sending needs the loaded post and its COMMENT action. Without that action the sign-up
        // dialog shows instead, and taps before the post loads do nothing.
        sendButton.setOnClickListener(v -> {
            if (!presenter.getOptionalItem().isPresent()) {
                return;
            }
            if (PermissionManager.getInstance().hasAction(presenter.getOptionalItem().get().getOptions(), "COMMENT")) {
                presenter.loadWhenConnected(createSendCommentAction());
            } else {
                SignUpDialog.createSignUpDialog(getActivity()).show();
            }
        });

        // Like taps follow the same checks with the LIKE action, then hand the change to
        // presenter.toggleLike.
        likeIcon.setOnClickListener(v -> {
            if (!presenter.getOptionalItem().isPresent()) {
                return;
            }
            if (PermissionManager.getInstance().hasAction(presenter.getOptionalItem().get().getOptions(), "LIKE")) {
                presenter.toggleLike();
            } else {
                SignUpDialog.createSignUpDialog(getActivity()).show();
            }
        });

        // The likes sheet opens only for a loaded post with at least one like, so with 0 likes the
        // tap is ignored. The sheet gets the post id, the liked flag and the count.
        likesCountTextView.setOnClickListener(v -> {
            if (!presenter.getOptionalItem().isPresent()) {
                return;
            }
            if (presenter.getOptionalItem().get().getNumOfLikes() <= 0) {
                return;
            }
            LikesBottomSheetDialog likesBottomSheetDialog =
                    LikesBottomSheetDialog.newInstance(presenter.getOptionalItem().get().getId(),
                            presenter.getOptionalItem().get().isLiked(), presenter.getOptionalItem().get().getNumOfLikes());
            likesBottomSheetDialog.show(getActivity().getSupportFragmentManager(),
                    likesBottomSheetDialog.getTag());
        });

        // Pull-to-refresh goes to presenter.refresh. In this fragment, only refreshContent stops
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.refresh();
        });

        // Set when the screen was opened through newCommentIntent with true. The comment field
        // then takes focus and the keyboard opens right away.
        if (getArguments().getBoolean(EXTRA_FROM_COMMENT)) {
            focusAndShowKeyboard(commentEditText);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // Share, copy link, edit and delete run through presenter.loadWhenConnected, while report
        // goes straight to presenter.reportItem. Report and delete return false and the other
        // handled items return true. Unknown ids fall through to false.
        switch (item.getItemId()) {
            case R.id.menu_share:
                presenter.loadWhenConnected(createShareAction());
                return true;
            case R.id.menu_report_abuse:
                presenter.reportItem(FeedType.TYPE_NEWS);
                return false;
            case R.id.menu_copy_link:
                presenter.loadWhenConnected(createCopyLinkAction());
                return true;
            case R.id.menu_edit:
                presenter.loadWhenConnected(createEditAction());
                return true;
            case R.id.menu_delete:
                presenter.loadWhenConnected(createDeleteAction());
                return false;
        }
        return false;
    }

    /**
     * Shows or hides menu items from the loaded post. The Optional is empty before load, and
     * showItem calls invalidateOptionsMenu to run this again once the post arrives.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuPermissions.updateMenuFromOptional(menu, presenter.getOptionalItem());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showArticle(Comment comment) {
        commentAdapter.refreshComment(comment);
    }

    @Override
    public void notifyCommentsPrepended() {
        // The new comment is announced at position 0, and the scroll view then moves to
        // headerView's bottom edge, so the first comment comes into sight instead of the post.
        // Send was disabled by createSendCommentAction and is enabled again here.
        commentAdapter.notifyItemInserted(0);
        nestedScrollView.scrollTo(0, headerView.getBottom());
        sendButton.setEnabled(true);
    }

    @Override
    public void setInputText(String message) {
        commentEditText.setText(message);
        // Moves the cursor after the last character before focus and the keyboard are given, for
        // example to index 5 for "hello".
        commentEditText.setSelection(commentEditText.getText().length());
        focusAndShowKeyboard(commentEditText);
    }

    @Override
    public void showLoading() {
        // showLoading enables likeIcon and hideLoading disables it. No loading indicator is
        // touched.
        likeIcon.setEnabled(true);
    }

    @Override
    public void hideLoading() {
        likeIcon.setEnabled(false);
    }

    @Override
    public void showCount(int count) {
        // Zero gives an empty label and an unselected icon; a count of 3 gives "3" with the icon
        // selected.
        tvCommentCount.setText(  count == 0 ? "" : String.valueOf(count));
        commentIcon.setSelected(count > 0);
    }

    @Override
    public void showError() {
        // Only turns send back on; nothing else on screen changes.
        sendButton.setEnabled(true);
    }

    @Override
    public void showEmpty() {
        noInternetView.reset();
    }

    @Override
    public void hideError() {
        // Finishes the activity, which closes the whole screen.
        getActivity().finish();
    }

    @Override
    public void showNotFound() {
        // The dialog cannot be cancelled, so OK is the only way out, and OK finishes the activity.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(R.string.this_item_is_no_longer_available)
                .setPositiveButton(R.string.ok, (dialog, which) -> getActivity().finish())
                .create()
                .show();
    }

    @Override
    public void refreshContent() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showContent() {
        // The dialog lives in the child fragment manager under the "deleteDialog" tag.
        // onDeleteConfirmed, this fragment's DeleteConfirmListener callback, asks the presenter to
        // delete the current post.
        new DeleteConfirmDialogFragment().show(getChildFragmentManager(),
                "deleteDialog");
    }

    @Override
    public void onDeleteConfirmed() {
        presenter.deleteCurrent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4252 is the request code of the edit screen started in createEditAction()
        if(requestCode == 4252 && resultCode == Activity.RESULT_OK) {
            presenter.refresh();
        }
    }

    @Override
    public void addItem(Post newsItem) {
        // Gives the adapter the post's organization. It also binds likeCommentAsOrganizationView
        // with this fragment as listener and the presenter's canUpdateAsOrg flag.
        commentAdapter.setAuthor(newsItem.getOrganization());
        likeCommentAsOrganizationView.bindListener(this, presenter.canUpdateAsOrg());
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Callers that ask this view for a fragment manager get the child manager, so the dialogs
        // they show belong to this fragment.
        return getChildFragmentManager();
    }

    @Override
    public void onContainerClicked() {
        // The dialog gets this fragment as its callbacks, along with the post's organization. The
        // get() call needs a loaded post.
        LikeCommentAsOrganizationActionDialog dialog =
                LikeCommentAsOrganizationActionDialog.newInstance();
        dialog.setCallbacks(this, presenter.getOptionalItem().get().getOrganization());
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void invalidateOptionsMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onPageResult(boolean isLiked, int newLikeCount) {
        // Icon selection follows isLiked. LikeTextFormatter builds the label in ITEM mode from the
        // liked flag and the new count.
        likeIcon.setSelected(isLiked);
        likesCountTextView.setText(LikeTextFormatter.formatLikeText(getActivity(),
                LikeTextFormatter.LikeDisplayMode.ITEM,
                isLiked, newLikeCount));
    }

    @Override
    public void onUserSelected(GroupSummary groupSummary) {
        // The chosen group is shown in the switcher and passed to presenter.setFilter.
        likeCommentAsOrganizationView.bindUser(groupSummary);
        presenter.setFilter(groupSummary);
    }

    /**
     * Text is trimmed before sending, so "  hi  " is posted as "hi". The field is cleared and send
     * disabled only if the presenter accepts the comment. notifyCommentsPrepended or showError turns send
     * back on.
     */
    private Single<Void> createSendCommentAction() {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            String commentText = commentEditText.getText().toString().trim();
            if (presenter.sendComment(commentText)) {
                commentEditText.setText("");
                sendButton.startAnimation(sendAnimation);
                sendButton.setEnabled(false);
            }
        });
    }

    /**
     * Builds share parameters with the post id and a news flag, and lets ShareHelper.shareUrl
     * produce the message. Its callback puts that text on the clipboard and shows a confirmation
     * toast. Nothing happens while no post is loaded.
     */
    private Single<Void> createCopyLinkAction() {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            if (presenter.getOptionalItem().isPresent()) {
                HashMap<String, String> map = AnalyticsParams.create();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                map.put("id", presenter.getOptionalItem().get().getId());
                map.put("news", "true");
                HashMap<String, String> params = map;
                ShareHelper.shareUrl(getActivity(), "news", params,
                        shareMessage -> {
                            ClipData clip = ClipData.newPlainText(getContext().getString(R.string.link), shareMessage);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), getString(R.string.link_copied, getString(R.string.news)),
                                    Toast.LENGTH_LONG).show();
                        });
            }
        });
    }

    /**
     * Copies the loaded post field by field into a news FeedItem2 and opens the modify screen for
     * a result with request code 4252. Each setter takes the getter shown beside it, and any field
     * not copied here is not passed to the edit screen.
     */
    private Single<Void> createEditAction() {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            if(presenter.getOptionalItem().isPresent()) {
                Post item = presenter.getOptionalItem().get();
                FeedItem2 newsItem = new FeedItem2(FeedType.TYPE_NEWS);
                newsItem.setName(item.getName());
                newsItem.setDescription(item.getDescription());
                newsItem.setAttachments(item.getAttachments());
                newsItem.setLinks(item.getLinks());
                newsItem.setBlockComments(item.isEnabled());
                newsItem.setLocation(item.getLocation());
                newsItem.setFeatured(item.isFeatured());
                newsItem.setCover(item.getCover());
                newsItem.setImage(item.getImage());
                newsItem.setPermissions(item.getOptions());
                newsItem.setUiActions(item.getPermissions());
                newsItem.setOrganization(item.getOrganization());
                newsItem.setPostAsOrganization(item.isPostAsOrganization());
                newsItem.setId(item.getId());
                newsItem.setSmartLink(item.getSmartLink());
                newsItem.setSource(item.getSource());
                startActivityForResult(IntentFactory.modifyEntityIntent(getActivity(), newsItem),
                        4252);
            }
        });
    }

    /**
     * The Single only shows the delete confirmation through showContent; the deletion waits for
     * onDeleteConfirmed.
     */
    private Single<Void> createDeleteAction() {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            showContent();
        });
    }

    private Single<Void> createShareAction() {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            if (presenter.getOptionalItem().isPresent()) {
                Post newstItem = presenter.getOptionalItem().get();
                HashMap<String, String> map = AnalyticsParams.create();
                map.put("news", "true");
                map.put("id", newstItem.getId());
                HashMap<String, String> params = map;

                // A sized URL of the default news image is used unless the post has its own image,
                // in which case that image is sized instead.
                String defaultImage = ImageLoader.getInstance().buildSizedUrl("/images/shared-images/ic_news.png");
                String imagePath = defaultImage;
                if (!StringUtils.isEmpty2(newstItem.getImage())) {
                    imagePath = ImageLoader.getInstance().buildSizedUrl(newstItem.getImage());
                }
                // The title falls back to the description when the name is null. Each % is then
                // doubled before the title replaces {NewsTitle}, so "50% off" becomes "50%% off".
                String title = newstItem.getName() == null ? newstItem.getDescription() : newstItem.getName();
                title = title.replace("%", "%%");
                String shareText = getActivity().getString(R.string.share_news_title) + " " +
                        getActivity().getString(R.string.share_news_text).replace("{NewsTitle}", title);
                // ShareHelper gets the post name as its title argument, not the fallback title
                // built above.
                ShareHelper.shareLink(getActivity(), shareText,
                        "news", "", newstItem.getName(),
                        imagePath, params);
                GoogleAnalyticsTracker.getInstance().sendEvent("News", "Share",
                        "UserShareNews");
            }
        });
    }

    @Override
    public void showNewsItem(Comment comment) {
        // Clears the abuse flag on the comment object itself and redraws its row. indexOf relies
        // on equals, so the comment passed in must match an element of the adapter's list.
        comment.setAbuseReported(false);
        int position = commentAdapter.getItems().indexOf(comment);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void showItem(Post newsItem) {
        // The smart link view is made visible when a link exists, but it is never hidden here.
        if (newsItem.getSmartLink() != null) {
            smartLinkView.setVisibility(View.VISIBLE);
            smartLinkView.setData(newsItem.getSmartLink());
        }

        // A details-view event with the post name and id is logged each time showItem runs.
        eventLogger.logCleverTapEvent(DetailsViewEvent.create("News Details View",
                newsItem.getName(), newsItem.getId()));

        tvDate.setText(DateFormatUtils.formatDateShort(getActivity(), newsItem.getDate().toDate()));
        tvHeader.setText(newsItem.getName());

        // The source decides which of the two icons shows, and exactly one of them is visible.
        if (StringUtils.isQwantNews(newsItem.getSource())) {
            ivNewsIcon.setVisibility(View.GONE);
            ivQwantIcon.setVisibility(View.VISIBLE);
        } else {
            ivNewsIcon.setVisibility(View.VISIBLE);
            ivQwantIcon.setVisibility(View.GONE);
        }

        tvContent.setText(newsItem.getDescription());
        // Color.parseColor throws IllegalArgumentException when the theme's link color string is
        // not a valid color.
        int color = Color.parseColor(com.quaneto.utils.ThemeHelper.get().getLinkColor());
        // Link taps open the tapped URL through IntentFactory.webUrlIntent.
        tvContent.setLinkedTextWithListener(newsItem.getDescription(), color, (view, url) -> {
            startActivity(IntentFactory.webUrlIntent(getActivity(), url));
        });
        // LocationHelper takes a FeedItem2, so a blank one holding only the location is built to
        // show the address.
        FeedItem2 item = new FeedItem2();
        item.setLocation(newsItem.getLocation());
        LocationHelper.showItemAddress(getActivity().getApplicationContext(), item, tvLocation);
        updateCover(newsItem);
        // In this fragment moreInformationView is only ever made visible, never hidden. Its tag is
        // set even without attachments.
        if (newsItem.hasAttachmentsOrLinks()) {
            moreInformationView.setVisibility(View.VISIBLE);
        }

        moreInformationView.setTag(newsItem);
        attachmentsBinder.bind(newsItem.getLinks(), newsItem.getAttachments(), this);
        updateActionText(newsItem);
        // Passes newsItem.isEnabled(), and updateCommentVisibility hides the comment box when that
        // value is true.
        updateCommentVisibility(newsItem.isEnabled());
        presenter.updateToolbar(false);
        getActivity().invalidateOptionsMenu();
        showCount(newsItem.getNumOfComments());
    }

    @Override
    public void updateArticle(Comment comment) {
        // updateArticle and removeArticle both take the comment out of the adapter.
        commentAdapter.removeComment(comment);
    }

    @Override
    public void removeArticle(Comment comment) {
        commentAdapter.removeComment(comment);
    }

    /**
     * Only the attachments view (ll_attachments) is handled. It depends on the Post tag set in
     * showItem.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_attachments) {
            // Builds a news FeedItem2 holding only the attachments and id, then opens the
            // attachments screen with the post's attachments and links. The remaining arguments
            // are passed as written.
            FeedItem2 item = new FeedItem2(FeedType.TYPE_NEWS);
            Post newsItem = (Post) v.getTag();
            item.setAttachments(newsItem.getAttachments());
            item.id = newsItem.getId();
            startActivity(IntentFactory.attachmentsNoPreviewIntent(getActivity(), item,
                    newsItem.getAttachments(), newsItem.getLinks(), "",
                    2));
            GoogleAnalyticsTracker.getInstance().sendEvent("News",
                    "News", "MoreInformation");

        }
    }

    @Override
    public void showArticles(List<Comment> items) {
        // Replaces the whole list and redraws every row.
        commentAdapter.setComments(items);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEdit(Comment comment) {
        presenter.startReply(comment);
    }

    @Override
    public void onDelete(Comment comment) {
        // Like post deletion, comment deletion first goes through presenter.loadWhenConnected and
        // only then asks for confirmation.
        presenter.loadWhenConnected(createDeleteCommentAction(comment));
    }

    private Single<Void> createDeleteCommentAction(final Comment comment) {
        return Single.create((SingleOnSubscribe<Void>) e -> {
            showDeleteCommentDialog(comment);
        });
    }

    private void showDeleteCommentDialog(final Comment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_comment);
        // Only the positive button deletes. Cancel has no listener, so it just dismisses the
        // dialog.
        builder.setPositiveButton(getString(R.string.menu_delete), (dialog, which) -> presenter.deleteComment(comment));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onCommentClick(Comment comment) {
        // A comment posted as an organization opens the post's organization, and only when the
        // post is loaded. Any other comment opens its author's profile.
        if (comment.isPostedAsOrganization()) {
            presenter.getOptionalItem().ifPresent(item -> startActivity(IntentFactory
                    .organizationIntent(getActivity(), item.getOrganization().getId())));
        } else {
            startActivity(IntentFactory.profileIntent(getActivity(), comment.getAuthor().id));
        }
    }

    @Override
    public void onReportAbuse(Comment comment) {
        presenter.reportComment(comment, FeedType.TYPE_NEWS);
    }

    @Override
    public void onIgnoreReport(Comment comment) {
        // Ignoring a report removes the comment through the presenter.
        presenter.removeComment(comment);
    }

    private void updateCommentVisibility(boolean isOpen) {
        // true hides both the comment container and the post-comment button; false shows both.
        commentViewContainer.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        postCommentButton.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    private void updateCover(Post newsItem) {
        // Visibility depends on getImage being non-empty, while the view is filled from getCover.
        if (TextUtils.isEmpty(newsItem.getImage())) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            coverView.bind(newsItem.getCover());
        }
    }

    private void updateActionText(Post item) {
        // Organization posts hide the first subject and use the story_posted_in text, while other
        // posts show the author there with posted_in. The organization goes into the second
        // subject in both cases.
        if (item.isPostAsOrganization()) {
            actionSubjectFirstTextView.setVisibility(View.GONE);
            actionTextView.setText(R.string.story_posted_in);
        } else {
            actionSubjectFirstTextView.setVisibility(View.VISIBLE);
            ContactViewBinder.bindContact(item.getAuthor(), actionSubjectFirstTextView);
            actionTextView.setText(R.string.posted_in);
        }
        ContactViewBinder.bindPerson(item.getOrganization(), actionSubjectSecondTextView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loaded on attach, before any view exists, so it is ready before the send button can be
        // tapped.
        sendAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chat_send_anim);
    }
}
