/*
 * Shows one training item, starting from the FeedItem2 passed in the intent and replacing it with
 * a copy fetched by its key. onCreate injects dependencies and validates the item. refreshTraining
 * then starts the remote load and binds the cached item at once. Each bindFeedItem call looks up
 * views again, fills text and visibility, configures the abuse-report panel and rebuilds the menu.
 * Clicks open chat, navigation, organizer profile, attachments or the training content. The menu
 * offers copy-link, share and a confirmed delete, and all these paths read the shared feedItem
 * field.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.TrainingDeliveryDescriptor;
import com.quaneto.descriptor.TrainingTypeDescriptor;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.enums.CourseMode;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.TrainingLevel;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.quaneto.utils.SelectionState;
import com.sarcs.members.R;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.HttpException;

public class TrainingDetailsActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {
    private ExpandableTextView descriptionView;
    private CoverView coverView;
    private View moreInfoLayout;
    private TextView categoryView;
    private TextView typeView;
    private TextView nameView;
    private TextView locationView;
    private TextView dateView;

    private String currentUserId;
    private View actionLayout;
    /**
     * Read from the notification flag extra. onBackPressed uses it to route through the splash
     * when this activity is alone in its task.
     */
    private boolean openedFromNotification;

    /**
     * Reassigned on every bindFeedItem call with whatever item arrives, so clicks and menu actions
     * always act on the latest bound copy.
     */
    private FeedItem2 feedItem;

    @Inject KeyedEntityLoader trainingRepository;
    @Inject ReportPanelController abuseReporter;
    @Inject RecordLoader trainingActions;

    @Override
    protected int getMenuResId() {
        return R.menu.menu_report_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        // Injection must finish before refreshTraining, because fetchTraining uses the injected
        // loader and bindFeedItem uses abuseReporter.
        ActivityComponentImpl.ComponentBuilder componentBuilder = ActivityComponentImpl.create();
        componentBuilder.dependencies(getAppComponent());
        componentBuilder.build().inject(this);

        openedFromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);

        PermissionHelper.requestLocationPermission(this);

        currentUserId = UserSession.getInstance().getUserId();

        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");

        // Without an item, without a feed type, or with the TYPE_ALL type, nothing can be shown.
        // The user gets a message, and the return skips fetching and binding.
        if (feedItem == null || feedItem.getFeedType() == null || feedItem.getFeedType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }

        refreshTraining();
    }

    /**
     * Builds report-panel options from the item's permission node. The IGNORE_ABUSE_REPORT action
     * decides whether the ignore option is visible, and DELETE decides the delete option. The two
     * reported flags map to a status through ReportStatusMapper. The panel's dismiss callback
     * opens the delete confirmation. This runs on every bind, so the panel reflects the latest
     * flags.
     */
    private void configureAbuseReport(PermissionNode permissionNode, String entityId, boolean abuseReported, boolean abuseReportedByUser) {
        PermissionManager permissionManager = PermissionManager.getInstance();

        boolean showIgnoreAbuse = permissionManager.containsAction(permissionNode, "IGNORE_ABUSE_REPORT");
        boolean showDelete      = permissionManager.containsAction(permissionNode, "DELETE");

        ReportPanelController.ReportStatus status = ReportStatusMapper.resolveReportStatus(abuseReported, abuseReportedByUser);

        ReportPanelController.ReportOptions.ReportOptionsBuilder builder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();

        builder.setEntityId(entityId);
        builder.setStatus(status);
        builder.setDeleteVisible(showDelete);
        builder.setIgnoreVisible(showIgnoreAbuse);
        builder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);
        builder.setOnDismiss(() -> showDeleteDialog());

        abuseReporter.bind(builder.build(), getAbuseRootView(), getSupportFragmentManager());
    }

    /**
     * Null-guarded so rows missing from the layout are skipped without failing.
     */
    private void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * The title starts as the generic training string and is replaced by the delivery-mode name
     * when the mode is known. Date and location are filled only for IN_CLASS items.
     */
    private void bindDetails() {
        setTitle(R.string.training);
        if(feedItem.getTrainingType().ordinal() == CourseMode.IN_CLASS.ordinal()){
            dateView.setVisibility(View.VISIBLE);
            // A start and end pair produces a range. Without both, a single date is used if
            // present; otherwise the date view is visible but keeps its previous text.
            if (feedItem.getStartDate() != null && feedItem.getEndDate() != null) {
                dateView.setText(DateFormatUtils.formatDateRange(this, feedItem.getStartDate(), feedItem.getEndDate()));
            } else if (feedItem.getDate() != null) {
                dateView.setText(DateFormatUtils.formatDateAbbrev(this, feedItem.getDate()));
            }
            if (feedItem.hasCoordinates()) {
                locationView.setText(LocationHelper.getAddressText(TrainingDetailsActivity.this, feedItem));
                locationView.setVisibility(View.VISIBLE);
            }
        }
        // Maps the category to TrainingLevel by position, so TrainingLevel must list its constants
        // in the same order and at least as many. For example, a category at ordinal 2 becomes
        // TrainingLevel's third constant.
        if(TrainingLevel.values()[feedItem.getTrainingCategory().ordinal()] != TrainingLevel.UN_KNOW){
            TrainingTypeDescriptor trainingTypeDescriptor = new TrainingTypeDescriptor(TrainingLevel.values()[feedItem.getTrainingCategory().ordinal()]);
            categoryView.setText(trainingTypeDescriptor.getName());

        }
        if(!feedItem.getTrainingType().equals(CourseMode.UN_KNOW)) {
            // Same positional mapping as above, from the training type into CourseMode. The
            // matched name also becomes the screen title.
            TrainingDeliveryDescriptor trainingModeDescriptor = new TrainingDeliveryDescriptor(CourseMode.values()[feedItem.getTrainingType().ordinal()]);
            typeView.setText(trainingModeDescriptor.getName());
            setTitle(trainingModeDescriptor.getName());
        }

        // In-app and online training relabel the action row with a training icon and a view label.
        if (feedItem.getTrainingType().ordinal() == CourseMode.IN_APP.ordinal()
                || feedItem.getTrainingType().ordinal() == CourseMode.ONLINE.ordinal()) {
            ((ImageView)findViewById(R.id.iv_shopping)).setImageResource(R.drawable.ic_training_24);
            ((TextView)findViewById(R.id.tv_shopping)).setText(R.string.view);
        }

        // In-app training without a mobile file hides the action row. Every other case shows it
        // and makes it clickable.
        if(feedItem.getTrainingType().ordinal() == CourseMode.IN_APP.ordinal() && feedItem.getMainFileMobile() == null){
            actionLayout.setVisibility(View.GONE);
        } else {
            actionLayout.setOnClickListener(this);
            actionLayout.setVisibility(View.VISIBLE);
        }

        // The more-info row is only made visible here, never hidden. An item without attachments
        // or links keeps whatever visibility the layout or an earlier bind left.
        if (feedItem.hasAttachmentsOrLinks()) {
            moreInfoLayout.setVisibility(View.VISIBLE);
            moreInfoLayout.setOnClickListener(this);
        }

        nameView.setText(feedItem.getName());
    }

    /**
     * Builds deep-link parameters with the share flag and item id, adds the social title,
     * description and image, then starts the share. The description format receives the literal
     * "\n%s", so the text passed to ShareHelper still holds a %s placeholder on a new line.
     */
    private void shareTraining() {
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("share-training", "true");
        params.put("id", feedItem.id);

        String feedItemImage = ImageLoader.getInstance().resolveUrl(feedItem.getImageUrl());
        final String feedItemTitle = getResources().getString(R.string.share_training_title, feedItem.getName());

        ShareHelper.putSocialMetadata(params, feedItemTitle, getString(R.string.share_emergency_desc, feedItem.getName()), feedItemImage);

        ShareHelper.shareLink(TrainingDetailsActivity.this, getString(R.string.share_training_description, "\n%s"), "share-training",
                feedItemTitle, getString(R.string.share_training_title), feedItemImage, params);

        GoogleAnalyticsTracker.getInstance().sendEvent("Training", "Share", "UserShareTraining");
    }

    /**
     * Shows progress, then points the loader at the endpoint for this item's entity and at its id.
     * A result that arrives while the activity is finishing is dropped. Otherwise progress is
     * hidden and the fresh item is bound. On error only progress is hidden, so the cached item
     * stays on screen.
     */
    private void fetchTraining() {
        setProgressShown("progressBarTag", true);
        trainingRepository.setContext(this);
        trainingRepository.setEndpointFromEntity(feedItem);
        trainingRepository.setKey(feedItem.getId());
        trainingRepository.execute(new ResultConsumer<FeedItem2>(){
            @Override
            public void onNext(FeedItem2 result) {
                if(TrainingDetailsActivity.this.isFinishing()){
                    return;
                }
                hideToolbarProgress();
                bindFeedItem(result);
            }

            @Override
            public void onError(Throwable throwable) {
                hideToolbarProgress();
            }
        });
    }

    /**
     * The fetch is started first, and the cached item is bound right away so the screen fills
     * without waiting. Whether onNext runs before or after this line, the fetched item ends up
     * bound, because bindFeedItem stores its argument in feedItem.
     */
    private void refreshTraining() {
        fetchTraining();
        bindFeedItem(feedItem);
    }

    private void showDeleteDialog() {
        DeleteConfirmDialogFragment deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        deleteConfirmDialogFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    private ViewGroup getAbuseRootView() {
        return (ViewGroup) findViewById(R.id.ll_abuse_root);
    }

    /**
     * The removal endpoint comes from the feed type's resources, and the item id is added. On
     * success onBackPressed closes the screen with RESULT_OK. HTTP failures go to showHttpError,
     * and any other error goes to the dispatcher as a readable message.
     */
    @Override
    public void onDeleteConfirmed() {
        FieldBinder binder = new FeedTypeResources(feedItem.getFeedType());
        String endpoint = (String) binder.readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        trainingActions.setParams(endpoint, feedItem.id);
        trainingActions.execute(() -> onBackPressed(), e -> {
            if (e instanceof HttpException) {
                showHttpError((HttpException) e);
            } else {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
            }
        });
    }

    /**
     * Runs on every bind, so view fields are looked up again each time. Guests never see the
     * send-message row.
     */
    protected void bindViews() {
        locationView = findViewById(R.id.tv_location);
        actionLayout = findViewById(R.id.ll_training_action);
        dateView = findViewById(R.id.tv_date);
        moreInfoLayout = findViewById(R.id.ll_more_information);
        categoryView = findViewById(R.id.tv_training_category);
        typeView = findViewById(R.id.tv_training_type);
        nameView = findViewById(R.id.tv_training_name);
        coverView = findViewById(R.id.cover_view);
        descriptionView = findViewById(R.id.etv_description);
        findViewById(R.id.feed_item_image_bottom_layout);

        if (UserSession.getInstance().isGuest()) {
            findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
        }
        bindClickListener(findViewById(R.id.ll_feed_item_send_message));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4252 returning RESULT_OK triggers a reload and rebind of the item.
        if (requestCode == 4252 && resultCode == RESULT_OK) {
            refreshTraining();
        }
    }

    @Override
    public void onBackPressed() {
        // When a notification opened this screen and it is the only activity in its task, going
        // back would leave the app. The splash is started first, so the app restarts through its
        // normal launch flow.
        if(openedFromNotification && isTaskRoot()) {
            Intent splashIntent = new Intent(this, SplashActivity.class);
            startActivity(splashIntent);
        }
        // Always RESULT_OK, including the path reached after a successful delete.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feed_item_send_message:
                // Chat opens only when the author and the author's id exist; otherwise the click
                // does nothing.
                if(feedItem.getAuthor() != null && feedItem.getAuthor().id != null) {
                    startActivity(IntentFactory.chatIntentForUser(TrainingDetailsActivity.this, feedItem.getAuthor()));
                }
                break;
            case R.id.ll_feed_item_navigate:
                if(feedItem.getLocation() == null || feedItem.getLocation().getCoordinates() == null) {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                } else {
                    Intent intent = IntentFactory.navigationIntent(feedItem.getLocation());
                    if (IntentFactory.canResolveIntent(TrainingDetailsActivity.this, intent)) {
                        startActivity(intent);
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                    }
                }
                break;
            case R.id.ll_feed_item_organizer_profile:
                // Items posted as an organization open the organization by its id. Other items
                // open the author's profile by author id. A missing target shows the no-organizer
                // message.
                if(feedItem.isPostAsOrganization()){
                    if(feedItem.getOrganization() != null) {
                        startActivity(IntentFactory.organizationIntent(TrainingDetailsActivity.this, feedItem.getOrganization().getId()));
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    }
                } else {
                    String authorId = feedItem.getAuthorId();
                    if(TextUtils.isEmpty(authorId)){
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    } else {
                        startActivity(IntentFactory.profileDetailsByIdIntent(TrainingDetailsActivity.this, authorId));
                    }
                }
                break;
            case R.id.ll_more_information:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(TrainingDetailsActivity.this, feedItem, feedItem.getAttachments(), feedItem.getLinks(), "", 2));
                break;
            case R.id.ll_training_action:
                // The action needs at least one of three things: an external URL, an attachment,
                // or a non-empty mobile file. With none of them the user gets a message and no
                // analytics event is sent.
                if(TextUtils.isEmpty(feedItem.getExternalUrl()) &&
                        (feedItem.getAttachments() == null || feedItem.getAttachments().length < 1) &&
                        (feedItem.getMainFileMobile() == null || feedItem.getMainFileMobile().isEmpty())){
                    ErrorDispatcher.getInstance(this).showMessage(R.string.no_training_info);
                } else {
                    GoogleAnalyticsTracker.getInstance().sendEvent("Training", "Training", "ActionSignUpTraining");
                    // In-app training opens the mobile file in the viewer as a PDF. Other training
                    // items open the external URL, and non-training feed types do nothing beyond
                    // the analytics event.
                    if(feedItem.getFeedType() == FeedType.TYPE_TRAINING && feedItem.getTrainingType().ordinal() == CourseMode.IN_APP.ordinal()){
                        Attachment attachment = new Attachment(feedItem.getMainFileMobile(), FileUtils.getFileName(feedItem.getMainFileMobile()), MimeType.PDF);
                        SelectionState selectionState = new SelectionState(attachment);
                        selectionState.setSelectedSort(feedItem);

                        startActivity(IntentFactory.viewerIntent(TrainingDetailsActivity.this, selectionState));
                    } else if(feedItem.getFeedType() == FeedType.TYPE_TRAINING) {
                        startActivity(IntentFactory.webUrlIntent(TrainingDetailsActivity.this, feedItem.getExternalUrl()));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        // MenuPermissions adjusts the menu for the current item. supportInvalidateOptionsMenu at
        // the end of bindFeedItem re-runs this, so the menu follows the freshly bound item.
        MenuPermissions.updateMenuWithListener(menu, feedItem);

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report panel handles the item first. If it consumes the selection, the switch below
        // is skipped.
        if(abuseReporter.onMenuItemSelected(item, FeedType.TYPE_TRAINING)){
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_copy_link:
                HashMap<String, String> params = AnalyticsParams.create();
                params.put("id", feedItem.id);
                params.put("share-training", "true");
                // ShareHelper hands the built deep link to this callback. The callback labels the
                // link with the feed type's title resource, then copies it and shows a snackbar.
                ShareHelper.shareUrl(this, "share-training", params,
                        deepLink -> {
                            FeedTypeResources binder = new FeedTypeResources(feedItem.getFeedType());
                            Integer titleResId = (Integer) binder.readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID);
                            copyLink(getString(titleResId), deepLink);
                        });
                return true;
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case R.id.menu_share:
                shareTraining();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("TrainingDetails");
    }

    private void copyLink(String typeLabel, String deepLink) {
        ClipboardUtils.copyToClipboard(this, deepLink);
        CharSequence message = getString(R.string.link_copied, typeLabel);
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_LONG).show();
    }

    protected void bindFeedItem(FeedItem2 feedItem2) {
        this.feedItem = feedItem2;
        if (feedItem == null) { return; }

        bindViews();
        bindDetails();

        coverView.bind(feedItem.getCover());

        if (feedItem.getDescription() != null) {
            // Turns two-character backslash-n sequences into real line breaks. The source literal
            // is the regex \\n, which matches a backslash followed by n, so text reading Day
            // 1\nDay 2 with a literal backslash becomes two lines.
            String description = feedItem.getDescription().replaceAll("\\\\n", "\n");
            descriptionView.setText(description);
        }

        ViewGroup navigationLayout = findViewById(R.id.ll_feed_item_navigate);
        if (null != navigationLayout) {
            // The navigate row is hidden without coordinates, but its click listener is attached
            // either way. onClick still checks the location before navigating.
            if (feedItem.hasCoordinates()) {
                navigationLayout.setVisibility(View.VISIBLE);
            } else {
                navigationLayout.setVisibility(View.GONE);
            }
            navigationLayout.setOnClickListener(this);
        }

        View userProfileLayout = findViewById(R.id.ll_feed_item_organizer_profile);

        bindClickListener(userProfileLayout);
        if (userProfileLayout != null) {
            // An exception while comparing, such as a null user id from the session, hides the
            // profile row. Viewing your own item also hides it.
            try{
                if (UserSession.getInstance().getUserId().equals(feedItem.getAuthorId())) {
                    userProfileLayout.setVisibility(View.GONE);
                } else {
                    userProfileLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                userProfileLayout.setVisibility(View.GONE);
            }
        }

        View sendMessageLayout = findViewById(R.id.ll_feed_item_send_message);
        // The row is hidden for the user's own item and shown otherwise. The guest check below
        // runs afterwards and overrides both cases to hidden.
        if ((feedItem.getAuthorId() != null) && (feedItem.getAuthorId().equals(currentUserId))) {
            if (sendMessageLayout != null) {
                sendMessageLayout.setVisibility(View.GONE);
            }
        } else {
            if (sendMessageLayout != null) {
                sendMessageLayout.setVisibility(View.VISIBLE);
            }
        }
        if (UserSession.getInstance().isGuest()) {
            if (sendMessageLayout != null)
                sendMessageLayout.setVisibility(View.GONE);
        }

        PermissionNode permissionNode = feedItem.getPermissionNode();
        boolean reported              = feedItem.isAbuseReported();
        boolean reportedByUser        = feedItem.isAbuseReportedByUser();

        configureAbuseReport(permissionNode, feedItem.getId(), reported, reportedByUser);
        // Forces onCreateOptionsMenu to run again, so MenuPermissions sees the newly bound item.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_training_details;
    }
}
