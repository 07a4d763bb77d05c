/*
 * Shows one emergency alert with its comment thread and lets the user comment, share, copy its
 * link, edit, delete, report, donate, open the author or organization, and navigate to its
 * location. initData reads the FeedItem2 from the fragment arguments and hands it to the
 * presenter, registers this fragment as the presenter's view, and then calls refresh. The
 * presenter then calls back into view methods such as showItem, showArticles,
 * notifyCommentsPrepended and showCount to fill the screen. The presenter's optional item is the
 * state the handlers share, and many of them call getOptionalItem().get() without a check, so they
 * expect an item to be loaded. Delete, edit, share, copy link, sending a comment and deleting a
 * comment are wrapped in Single objects and passed to presenter.loadWhenConnected rather than run
 * directly.
 */
package com.quaneto.common.app.emergency.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationActionDialog;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentAsOrganizationComponent;
import com.quaneto.common.app.likeCommentAsOrg.LikeCommentClickListener;
import com.quaneto.common.app.news.view.NewsListView;
import com.quaneto.common.view.AutoMeasureLinearLayoutManager;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.alert.details.EmergencyAlertDetailsFragment;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.DonationEvent;
import com.quaneto.orm.feed.Comment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public class EmergencyDetailsFragment
        extends BaseFragment<EmergencyDetailsActivity>
        implements NewsListView<FeedItem2>,
        DeleteConfirmDialogFragment.DeleteConfirmListener,
        CommentAdapter.OnCommentActionListener,
        LikeCommentClickListener {


    /**
     * Set in onAttach from the session. setupProfileButtons compares it with the item's author id
     * to hide the profile and message buttons on the user's own alerts.
     */
    private String currentUserId;
    NestedScrollView nestedScrollView;
    View likesAndCommentsCounterLayout;
    View commentsCardView;
    TextView commentCountTextView;
    ImageView commentIcon;
    EmptyRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    NoInternetView noInternetView;

    View commentsLayout;
    View postLikeButtonLayout;
    ImageButton sendButton;
    EditText commentEditText;
    View sendMessageView;

    View donationLayout;
    TextView donationHint;

    CoverView coverView;
    TextView datetimeTextView;
    ExpandableTextView descriptionTextView;
    View headerView;

    View contactUs;
    View profileButton;

    TextView titleTextView;
    TextView subtitleTextView;

    TextView actionSubjectFirstTextView;
    TextView actionSubjectSecondTextView;
    TextView actionTextView;

    ViewGroup navigation;
    LikeCommentAsOrganizationComponent likeCommentAsOrganizationView;
    Toolbar toolbar;
    View moreInformationView;
    /**
     * initData passes it the item and registers this fragment as its view. The handlers read the
     * current item from it through getOptionalItem, and it receives every comment and item action.
     */
    EmergencyAlertDetailsFragment presenter;
    /**
     * Loaded in onAttach and played on the send button only when the presenter accepts a comment.
     */
    private Animation sendAnimation;


    /**
     * Holds the comment rows. After each insert or removal, the visibility of the comment card is
     * recomputed from its item count.
     */
    CommentAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the item under the same key the activity uses for its extra, and initData reads it
     * back. Fragment arguments survive recreation, so the item is available again after a
     * configuration change.
     */
    public static EmergencyDetailsFragment newInstance(FeedItem2 item) {
        Bundle args = new Bundle();
        EmergencyDetailsFragment fragment = new EmergencyDetailsFragment();
        args.putSerializable("com.sarcs.members.EXTRA_FEED_ITEM", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onStart, so a screen view is sent each time the fragment starts again, not just
     * on first creation.
     */
    private void trackScreen() {
        GoogleAnalyticsTracker.getInstance().sendScreenView("EmergencyAlertDetails");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emergency_details;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_emergency_details;
    }

    @Override
    protected void initViews(View rootView) {
        // Binds the root view's children to this fragment's fields, then applies the shared style
        // to the whole view group.
        ButterKnife.bind(this, rootView);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) rootView);
    }

    @Override
    protected void setupComponent(EmergencyDetailsActivity activity) {
        activity.getFragmentComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.emergency_alert);
        enableUpNavigation();
        // This argument copy is only the starting input to loadAlert. Later handlers read the
        // presenter's copy through getOptionalItem, so they see any reloaded version.
        FeedItem2 feedItem = (FeedItem2) getArguments().getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
        presenter.loadAlert(feedItem);
        Context context = getActivity();
        recyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Scrolling is left to the surrounding nestedScrollView, which notifyCommentsPrepended scrolls
        // directly.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        // The view and the adapter listener are wired before refresh at the end of this method, so
        // callbacks into showItem or showArticles find the list, adapter and listeners ready.
        presenter.setView(this);
        adapter.setListener(this);
        sendButton.setOnClickListener(v -> {
            // Taps that arrive before the presenter holds an item are ignored.
            if (!presenter.getOptionalItem().isPresent()) return;
            // Commenting needs the COMMENT action among the item's UI actions. Without it, the
            // sign-up dialog is shown instead of sending.
            if (PermissionManager.getInstance().hasAction(presenter.getOptionalItem().get().getUiActions(), "COMMENT")) {
                presenter.loadWhenConnected(createSendCommentAction());
            } else {
                SignUpDialog signUpDialog = SignUpDialog.createSignUpDialog(getActivity());
                signUpDialog.show();
            }
        });
        // The post like button is hidden on this screen no matter what the item contains.
        postLikeButtonLayout.setVisibility(View.GONE);
        // A pull-to-refresh reloads through the presenter, and refreshContent later stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadIfConnected());
        presenter.refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentUserId = UserSession.getInstance().getUserId();
        sendAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chat_send_anim);
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the list's scroll status listener while the fragment is stopped.
        recyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onDestroy() {
        // Disposes the local subscriptions before the base class tears down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void stopListening() {
        presenter.onDetach();
    }

    @Override
    protected void startListening() {
        this.presenter.onAttach();
    }

    /**
     * The entry is shown only when the item has attachments or links. Tapping it opens a list
     * built from the item's own attachments and links.
     */
    private void setupMoreInformation(FeedItem2 feedItem2) {
        if (feedItem2.hasAttachmentsOrLinks()) {
            moreInformationView.setVisibility(View.VISIBLE);
            moreInformationView.setOnClickListener(v -> {
                Intent intent = IntentFactory.attachmentsNoPreviewIntent(getActivity(), feedItem2, feedItem2.getAttachments(), feedItem2.getLinks(), "", 2);
                startActivity(intent);
            });
        } else moreInformationView.setVisibility(View.GONE);
    }

    /**
     * Blocked comments hide both the comment input area and the like and comment counter row.
     */
    private void updateCommentsLayout(FeedItem2 feedItem2) {
        commentsLayout.setVisibility(feedItem2.isBlockComments() ? View.GONE : View.VISIBLE);
        likesAndCommentsCounterLayout.setVisibility(feedItem2.isBlockComments() ? View.GONE : View.VISIBLE);
    }

    /**
     * For an organization post this opens the organization page, or shows a message when the
     * organization is null. For a personal post it opens the author's profile, or shows the same
     * message when the author id is empty.
     */
    void onProfileButtonClick() {
        FeedItem2 feedItem2 = presenter.getOptionalItem().get();
        if (feedItem2.isPostAsOrganization()) {
            if(feedItem2.getOrganization()!=null)
                startActivity(IntentFactory.organizationIntent(getActivity(), feedItem2.getOrganization().getId()));
            else
                ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.no_organizer_found);
        } else {
            String creatorId = feedItem2.getAuthorId();
            if(TextUtils.isEmpty(creatorId)) {
                ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.no_organizer_found);
            } else {
                startActivity(IntentFactory.profileDetailsByIdIntent(getActivity(), creatorId));
            }
        }
    }

    void onSendMessageClick() {
        FeedItem2 feedItem2 = presenter.getOptionalItem().get();
        // A chat is started only when the author and the author's id are both present. The
        // analytics event below is sent either way.
        boolean canSendMessage = feedItem2.getAuthor() != null && feedItem2.getAuthor().id != null;
        if (canSendMessage) {
            startActivity(IntentFactory.chatIntentForUser(getActivity(), feedItem2.getAuthor()));
        }
        GoogleAnalyticsTracker.getInstance().sendEvent("EmergencyAlertDetails", "EmergencyAlert", "SendMessageToCreator");
    }

    /**
     * Shows the delete confirmation dialog in the child fragment manager. The menu's delete entry
     * reaches it through createDeleteAction, and onDeleteConfirmed, this fragment's confirm
     * callback, asks the presenter to delete the item.
     */
    @Override
    public void showContent() {
        DeleteConfirmDialogFragment deleteDialog = new DeleteConfirmDialogFragment();
        deleteDialog.show(getChildFragmentManager(), "deleteDialog");
    }

    @Override
    protected void clearViews() {
        // Releases the presenter's subscriptions when the base class clears the views.
        presenter.disposeAll();
    }

    private void showDeleteCommentDialog(Comment item) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_comment);
        // Only the positive button deletes, through presenter.deleteComment. The negative button
        // has no listener, so it just dismisses the dialog.
        builder.setPositiveButton(getString(R.string.menu_delete), (dialog, which) -> {
            presenter.deleteComment(item);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void setInputText(String messageText) {
        commentEditText.setText(messageText);
        // Puts the caret after the last character so typing continues the inserted text.
        commentEditText.setSelection(commentEditText.getText().length());
        focusAndShowKeyboard(commentEditText);
    }

    @Override
    public void showArticles(List<Comment> recommendations3) {
        // Visibility is taken from the incoming list's size before the adapter replaces its whole
        // content. An empty list makes the card INVISIBLE.
        updateCommentsVisibility(recommendations3.size());
        adapter.setComments(recommendations3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showArticle(Comment comment) {
        adapter.refreshComment(comment);
    }

    @Override
    public void updateArticle(Comment comment) {
        // Removes the comment and then rechecks visibility, so deleting the last comment hides the
        // card.
        adapter.removeComment(comment);
        updateCommentsVisibility(adapter.getItemCount());
    }

    @Override
    public void removeArticle(Comment comment) {
        // Does the same as updateArticle: the row is removed and the card is hidden when the count
        // drops to zero.
        adapter.removeComment(comment);
        updateCommentsVisibility(adapter.getItemCount());
    }

    /**
     * INVISIBLE keeps the card's space in the layout, unlike GONE. For example, a size of 0 gives
     * INVISIBLE and a size of 3 gives VISIBLE.
     */
    private void updateCommentsVisibility(int size) {
        if (size == 0) {
            commentsCardView.setVisibility(View.INVISIBLE);
        } else commentsCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyCommentsPrepended() {
        // The new comment is expected at position 0. Scrolling to the header's bottom brings the
        // top of the comment list into view.
        adapter.notifyItemInserted(0);
        nestedScrollView.scrollTo(0, headerView.getBottom());
        // Re-enables the send button that createSendCommentAction disabled while the comment was
        // being sent.
        sendButton.setEnabled(true);
        updateCommentsVisibility(adapter.getItemCount());
    }

    @Override
    public void showNotFound() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must press OK, which finishes the host activity and leaves
        // the screen.
        builder.setCancelable(false);
        builder.setMessage(R.string.this_item_is_no_longer_available);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> getActivity().finish());

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void refreshContent() {
        // Stops the pull-to-refresh spinner started by the swipe listener.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        noInternetView.reset();
    }

    @Override
    public void showError() {
        // A failed send re-enables the send button, so the user can try again with the text still
        // in the field.
        sendButton.setEnabled(true);
    }

    @Override
    public void hideError() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showNewsItem(Comment item) {
        // Clears the abuse flag on the given comment, then redraws its row at the position indexOf
        // finds in the adapter's items.
        item.setAbuseReported(false);
        int commentIndex = adapter.getItems().indexOf(item);
        adapter.notifyItemChanged(commentIndex);
    }

    @Override
    public void invalidateOptionsMenu() {
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onReportAbuse(Comment item) {
        // Comment reports are tagged with the emergency feed type.
        presenter.reportComment(item, FeedType.TYPE_EMERGENCY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reload once the item was edited
            if (requestCode == 4252) {
                presenter.reloadIfConnected();
            }
        }
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // Delete, edit, share and copy link are queued through loadWhenConnected, while report
        // goes straight to the presenter.
        switch (item.getItemId()) {
            case R.id.menu_delete:
                presenter.loadWhenConnected(createDeleteAction());
                break;

            case R.id.menu_report_abuse:
                presenter.reportItem(FeedType.TYPE_EMERGENCY);
                break;

            case R.id.menu_edit:
                presenter.loadWhenConnected(createEditAction());
                return true;

            case R.id.menu_share:
                presenter.loadWhenConnected(createShareAction());
                return true;

            case R.id.menu_copy_link:
                presenter.loadWhenConnected(createCopyLinkAction());
                return true;
        }
        return false;
    }

    private Single<Void> createEditAction() {
        // The edit screen opens only when the presenter subscribes to this Single. Its result
        // comes back to onActivityResult.
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            Intent intent = IntentFactory.modifyEntityIntent(getActivity(), presenter.getOptionalItem().get());
            startActivityForResult(intent, 4252);
        });
    }

    void onDonateClick() {
        // The analytics logging is wrapped so that any exception, such as a failed cast or a
        // missing component, is printed and swallowed, and the donate screen below still opens.
        try {
            BaseApplication application = (BaseApplication) getActivity().getApplication();
            CleverTapEventLogger logger = application.getAppComponent().cleverTapEventLogger();
            FeedItem2 feedItem2 = presenter.getOptionalItem().get();
            logger.logCleverTapEvent(DonationEvent.createWithTitle("Emergency Alert Donation", feedItem2.getName(), feedItem2.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = IntentFactory.donateIntent(getActivity(), presenter.getOptionalItem().get());
        startActivity(intent);
    }

    void onNavigateClick() {
        FeedItem2 item = presenter.getOptionalItem().get();
        // Navigation needs both a location and coordinates inside it. Otherwise the no-location
        // message is shown.
        boolean hasLocation = item.getLocation() != null && item.getLocation().getCoordinates() != null;
        if (hasLocation) {
            Intent intent = IntentFactory.navigationIntent(item.getLocation());
            // startActivity with an intent that nothing can handle throws, so the intent is
            // checked first and a message is shown when no app can resolve it.
            if (IntentFactory.canResolveIntent(getActivity(), intent)) {
                startActivity(intent);
            } else {
                ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.cannot_open_navigation);
            }
        } else {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.this_item_has_no_location);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Menu entries are set from the presenter's optional item. showItem invalidates the menu,
        // so this runs again once an item arrives.
        MenuPermissions.updateMenuFromOptional(menu, presenter.getOptionalItem());
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showItem(FeedItem2 emergency) {
        // A null item leaves every view as it was.
        if (emergency == null) return;
        updateCommentsLayout(emergency);
        setupMoreInformation(emergency);
        setupProfileButtons(emergency);
        updateNavigation(emergency);
        setDescription(emergency);
        bindTitle(emergency);
        bindSubtitle(emergency);
        bindActionSubject(emergency);
        setupDonation(emergency);
        setupDateTime(emergency);
        bindCover(emergency);
        // Rebuilds the options menu so entries that depend on the item's permissions match the
        // item just shown.
        getActivity().invalidateOptionsMenu();
        showCount(emergency.getNumOfComments());
    }

    private void setupDateTime(FeedItem2 item) {
        datetimeTextView.setText(DateFormatUtils.formatRelativeTime(getContext(), item.getJavaDate()));
    }

    private void setupDonation(FeedItem2 item) {
        // The donation block appears only when the item allows donations and the user is not a
        // guest.
        if (item.isDonationAllowed() && !UserSession.getInstance().isGuest()) {
            donationLayout.setVisibility(View.VISIBLE);
            String hint = getString(R.string.donations_to_country_name_emergency_response_fund, getString(R.string.app_short_name));
            donationHint.setText(hint);
        } else {
            donationLayout.setVisibility(View.GONE);
        }
    }

    private void bindActionSubject(FeedItem2 feedItem2) {
        Organization organization = feedItem2.getOrganization();
        // For organization posts the first subject line is hidden and the organization alone is
        // named. Otherwise the author is bound first. The second line is always bound to the
        // organization.
        if (feedItem2.isPostAsOrganization()) {
            actionSubjectFirstTextView.setVisibility(View.GONE);
            actionTextView.setText(R.string.alert_reported_in);
        } else {
            ContactViewBinder.bindContact(feedItem2.getAuthor(), actionSubjectFirstTextView);
            actionTextView.setText(R.string.reported_in);
        }
        ContactViewBinder.bindPerson(organization, actionSubjectSecondTextView);
    }

    private void updateNavigation(FeedItem2 emergency) {
        // The navigation row is shown only when the item has coordinates, which matches the check
        // in onNavigateClick.
        navigation.setVisibility(emergency.hasCoordinates() ? View.VISIBLE : View.GONE);
    }

    private void setupProfileButtons(FeedItem2 feedItem2) {
        // Organization posts without an organization hide the contact button.
        if (feedItem2.isPostAsOrganization()) {
            Organization organization = feedItem2.getOrganization();
            // The organization id is kept in the view tag, and the click listener reads it back
            // from v.getTag. With no organization, the tag is null and the button is hidden.
            contactUs.setTag(organization != null ? organization.getId() : null);
            contactUs.setVisibility(organization != null ? View.VISIBLE : View.GONE);
            contactUs.setOnClickListener(v -> startActivity(IntentFactory.contactUsIntent(getActivity(), (String) v.getTag())));

            sendMessageView.setVisibility(View.GONE);
        } else {
            contactUs.setVisibility(View.GONE);
            // In the organization branch above, profileButton's visibility is left as it was, and
            // only this personal-post branch sets it.
            boolean currentUserAuthor = currentUserId.equals(feedItem2.getAuthorId());
            profileButton.setVisibility(currentUserAuthor ? View.GONE : View.VISIBLE);
            sendMessageView.setVisibility(currentUserAuthor ? View.GONE : View.VISIBLE);

            // A guest never gets the message button, even on someone else's alert.
            if (UserSession.getInstance().isGuest()) {
                sendMessageView.setVisibility(View.GONE);
            }
        }
    }


    private void bindSubtitle(FeedItem2 feedItem2) {
        LocationHelper.showItemAddress(getContext(), feedItem2, subtitleTextView);
    }

    private void bindTitle(FeedItem2 emergency) {
        titleTextView.setText(emergency.getName());
    }

    private void bindCover(FeedItem2 emergency) {
        coverView.bind(emergency.getCover());
    }

    private void setDescription(FeedItem2 emergency) {
        if (emergency.getDescription() != null) {
            // The regex matches a literal backslash followed by n and turns it into a real line
            // break. For example, a description holding "Stay\nsafe" as text shows as two lines. A
            // null description leaves the previous text in place.
            descriptionTextView.setText(emergency.getDescription().replaceAll("\\\\n", "\n"));
        }
    }

    private Single<Void> createCopyLinkAction() {
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            FeedItem2 item = presenter.getOptionalItem().get();
            copyEmergencyLink(item);
        });
    }

    private Single<Void> createDeleteAction() {
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            // Deleting runs through the same confirmation dialog as showContent, and the item is
            // removed only after onDeleteConfirmed.
            showContent();
        });
    }

    private Single<Void> createShareAction() {
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            FeedItem2 item = presenter.getOptionalItem().get();
            shareEmergency(item);
        });
    }

    private void shareEmergency(FeedItem2 item) {
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("emergency-alert", "true");
        params.put("id", item.id);

        String imgUrl = ImageLoader.getInstance().resolveUrl(item.getImageUrl());
        // Both branches produce the resolved image URL, so shareUrl always equals imgUrl.
        String shareUrl = !StringUtils.isEmpty2(item.getImageUrl()) ? ImageLoader.getInstance().resolveUrl(item.getImageUrl()) : imgUrl;
        // Percent signs in the item name are doubled before the name replaces the {Title}
        // placeholder.
        String shareText = getString(R.string.share_emergency_text).replace("{Title}", item.getName().replace("%", "%%"));
        ShareHelper.putSocialMetadata(params, item.getName(), getString(R.string.share_emergency_desc, item.getName()), shareUrl);
        ShareHelper.shareLink(getActivity(), shareText, "emergency-alert", getString(R.string.share_emergency_title), getString(R.string.share_emergency_desc, item.getName()), shareUrl, params);

        GoogleAnalyticsTracker.getInstance().sendEvent("EmergencyAlert", "Share", "UserShareEmergencyAlert");
    }

    private void copyEmergencyLink(FeedItem2 emergency) {
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("id", emergency.id);
        params.put("emergency-alert", "true");
        // The string passed to the callback is copied to the clipboard and announced in a snackbar
        // labelled with the emergency alert name.
        ShareHelper.shareUrl(getActivity(), "emergency-alert", params, s -> {
            showLinkCopiedSnackbar(getString(R.string.emergency_alert), s);
        });
    }

    private void showLinkCopiedSnackbar(String message, String url) {
        // The clipboard is filled before the snackbar is built, so the copy happens even if
        // showing the snackbar fails.
        ClipboardUtils.copyToClipboard(getActivity(), url);
        String layoutMessage = getString(R.string.link_copied, message);
        Snackbar.make(getView(), layoutMessage, 0).show();
    }


    private Single<Void> createSendCommentAction() {
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            // The text is trimmed before sending. presenter.sendComment decides whether to accept
            // it and reports that through its boolean result.
            String message = commentEditText.getText().toString().trim();
            // The field is cleared and the button disabled only when the presenter accepts the
            // text. notifyCommentsPrepended or showError enables the button again.
            if (presenter.sendComment(message)) {
                commentEditText.setText("");
                sendButton.startAnimation(sendAnimation);
                sendButton.setEnabled(false);
            }
        });
    }

    @Override
    public void showCount(int count) {
        // A zero count shows empty text and an unselected icon. For example, 5 shows "5" with the
        // icon selected.
        commentCountTextView.setText(count == 0 ? "" : String.valueOf(count));
        commentIcon.setSelected(count > 0);
    }

    @Override
    public void onEdit(Comment item) {
        // Editing a comment starts a reply through the presenter, and setInputText can then fill
        // the input field.
        presenter.startReply(item);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void onDelete(Comment item) {
        // Queued through loadWhenConnected. When the Single runs, it only opens the confirmation
        // dialog, and the comment is deleted after the positive button is pressed.
        presenter.loadWhenConnected(createDeleteCommentAction(item));
    }

    private Single<Void> createDeleteCommentAction(final Comment comment) {
        return Single.create((SingleOnSubscribe<Void>) emitter -> {
            showDeleteCommentDialog(comment);
        });
    }

    @Override
    public void onIgnoreReport(Comment item) {
        // Ignoring a report asks the presenter to remove that comment.
        presenter.removeComment(item);
    }

    @Override
    public void onDeleteConfirmed() {
        presenter.deleteCurrent();
    }

    @Override
    public void onContainerClicked() {
        FeedItem2 feedItem2 = presenter.getOptionalItem().get();
        // Opens the dialog for choosing whether to like or comment as the item's organization. The
        // choice comes back through onUserSelected.
        LikeCommentAsOrganizationActionDialog dialog = LikeCommentAsOrganizationActionDialog.newInstance();
        dialog.setCallbacks(this, feedItem2.getOrganization());
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onCommentClick(Comment comment) {
        // Comments made as the organization open the item's organization page, and only when an
        // item is present. Other comments open their author's profile.
        if (comment.isCommentedAsOrganization()) {
            presenter.getOptionalItem().ifPresent(feedItem2 -> {
                startActivity(IntentFactory.organizationIntent(getActivity(), feedItem2.getOrganization().getId()));
            });
        } else {
            startActivity(IntentFactory.profileIntent(getActivity(), comment.getAuthor().id));
        }
    }

    @Override
    public void onUserSelected(GroupSummary userGroup) {
        likeCommentAsOrganizationView.bindUser(userGroup);
        // The chosen identity is shown in the component and passed to the presenter as the filter
        // for later actions.
        presenter.setFilter(userGroup);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so dialogs that ask this listener for a manager are
        // attached to this fragment.
        return getChildFragmentManager();
    }

    @Override
    public void addItem(FeedItem2 post) {
        // The adapter shows the post's organization as the author identity. The
        // comment-as-organization control is enabled according to presenter.canUpdateAsOrg.
        adapter.setAuthor(post.getOrganization());
        likeCommentAsOrganizationView.bindListener(this, presenter.canUpdateAsOrg());
    }

    @Override
    public void focusAndShowKeyboard(View view) {
        // Focus and the soft input request are posted to run 50 ms later instead of right away, so
        // they happen after the view's pending work on the UI thread.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 1);
        }, 50);
    }

    @Override
    public ViewGroup getContainerView() {
        // The container is looked up in the host activity's view hierarchy, not this fragment's,
        // and is null when that id is absent.
        return (ViewGroup) getActivity().findViewById(R.id.ll_abuse_root);
    }
}
