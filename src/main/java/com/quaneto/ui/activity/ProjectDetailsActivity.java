/*
 * Shows one project feed item passed in the intent and keeps it current. onCreate injects the
 * project loader, the delete request handler and the report panel controller, then refreshProject
 * binds the intent's copy at once while projectLoader fetches a fresh copy that bindProject
 * applies when it arrives. The options menu gives the report controller first refusal, then
 * handles delete, share and copy-link. Deletion goes through a confirmation dialog whose
 * onDeleteConfirmed callback sends the request and, on success, leaves through onBackPressed.
 * Share-with-members results and results that may have changed the project come back through
 * onActivityResult.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.analytics.event2.DetailsViewEvent;
import com.quaneto.enums.FeedType;
import com.quaneto.controllers.LocationController;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

public class ProjectDetailsActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {
    /**
     * Injected in onCreate; refreshed with this activity, the item's endpoint and its id before
     * each load.
     */
    KeyedEntityLoader projectLoader;
    /**
     * Injected; sends the delete request for the type-specific endpoint and item id in
     * onDeleteConfirmed.
     */
    RecordLoader projectRequestHandler;
    /**
     * Injected; bound to the report panel in showAbuseReport and consulted before any other
     * options menu handling.
     */
    ReportPanelController abuseReportHandler;
    /**
     * Starts as the intent's copy and is reassigned by every bindProject call, including with the
     * copy delivered by the loader.
     */
    private FeedItem2 feedItem;
    private View donateButton;
    /**
     * Read once in onCreate and compared with the item's author id so the message button is hidden
     * on the user's own project.
     */
    private String currentUserId;

    private View moreInformationView;
    private CoverView coverView;
    private TextView beneficiariesCountView;
    private TextView locationView;
    private TextView projectNameView;
    private ExpandableTextView descriptionView;
    /**
     * Set from the notification flag extra; onBackPressed uses it to decide whether to start the
     * splash screen.
     */
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs the base view styler over the content view's children before any binding.
        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        ActivityComponentImpl.ComponentBuilder componentBuilder = ActivityComponentImpl.create();
        componentBuilder.dependencies(getAppComponent());
        // Injection must precede refreshProject, which uses projectLoader and the report
        // controller.
        componentBuilder.build().inject(this);
        // The event logger comes from the application component, not from the injected fields.
        CleverTapEventLogger eventLogger = ((BaseApplication) getApplication()).getAppComponent().cleverTapEventLogger();
        fromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        // Asked for up front because bindProject shows the location block for non-event items only
        // when location permission is already held.
        PermissionHelper.requestLocationPermission(this);
        currentUserId = UserSession.getInstance().getUserId();
        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // A missing item, an item with no type, or a TYPE_ALL item cannot be shown, so the user
        // gets a message and the screen closes; the return keeps the rest of onCreate from running
        // on a finishing activity.
        if (feedItem == null || feedItem.getType() == null || feedItem.getType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }
        eventLogger.logCleverTapEvent(DetailsViewEvent.create("Project Details View", feedItem.getName(), feedItem.getId()));
        // Runs only for a valid item, so feedItem is non-null for the first load and bind.
        refreshProject();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_report_share;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the report controller consumes the selection nothing else runs; ids not matched below
        // fall through to the base class.
        if (abuseReportHandler.onMenuItemSelected(item, FeedType.TYPE_PROJECT)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog();
                return true;

            case R.id.menu_share:
                shareProject();
                return true;

            case R.id.menu_copy_link:
                // The link carries the item id and a share-project marker; once ShareHelper
                // produces the URL it is copied with a confirmation naming the feed type's title,
                // read from FeedTypeResources as an Integer resource id.
                HashMap<String, String> params = AnalyticsParams.create();
                params.put("id", feedItem.id);
                params.put("share-project", "true");
                ShareHelper.shareUrl(this, feedItem.id, params, shareUrl -> copyToClipboard(getString(((Integer) new FeedTypeResources(feedItem.getType()).readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID)).intValue()), shareUrl));
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification as the only activity in the task, going back would leave the
        // app, so the splash screen is started before finishing.
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(ProjectDetailsActivity.this, SplashActivity.class));
        }
        // RESULT_OK is set on every back press, including the one triggered after a successful
        // delete.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // MenuPermissions adjusts the menu for the current feedItem; supportInvalidateOptionsMenu
        // at the end of bindProject re-runs this after each bind.
        MenuPermissions.updateMenuWithListener(menu, feedItem);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For 4243 one selected member shows that member's
        // name, two or more show the count (e.g. 3 members gives the n-members text with 3), and
        // an empty list shows nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // members picked to share with
                case 4243:
                    if (data != null) {
                        List<Member> selectedMembers = (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                        // No message is shown while the activity is finishing.
                        if (selectedMembers != null && !isFinishing()) {
                            if (selectedMembers.size() == 1) {
                                Member member = selectedMembers.get(0);
                                if (member != null) {
                                    ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n, member.getName()));
                                }
                            } else if (selectedMembers.size() > 1) {
                                ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n_members, selectedMembers.size()));
                            }
                        }
                    }
                    break;
                // project may have changed, reload it
                case 4252:
                    refreshProject();
                    break;
            }
        }
    }

    private void populateViews() {
        setTitle(R.string.project);
        // A count above 0 fills the plural text (e.g. 12 gives the n-beneficiaries string with
        // 12); 0 or less blanks the field.
        beneficiariesCountView.setText((feedItem.getNumOfBeneficiaries() > 0) ? getString(R.string.n_beneficiaries, feedItem.getNumOfBeneficiaries()) : "");
        projectNameView.setText(feedItem.getName());
        locationView.setText(LocationHelper.getAddressText(this, feedItem));
        // Donate is hidden for guests and for items that do not allow donations; nothing here sets
        // it visible again, so it stays hidden across later binds.
        if (!feedItem.isDonationAllowed() || UserSession.getInstance().isGuest()) {
            donateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feed_item_send_message:
                // Chat opens only when the author and the author's id are present; otherwise the
                // tap does nothing.
                if (feedItem.getAuthor() != null && feedItem.getAuthor().id != null) {
                    startActivity(IntentFactory.chatIntentForUser(this, feedItem.getAuthor()));
                }
                break;
            case R.id.ll_feed_item_organizer_profile:
                // Organization posts open the organization page and other posts the author's
                // profile; a missing organization or empty author id shows the same no-organizer
                // message.
                if (feedItem.isPostAsOrganization()) {
                    if (feedItem.getOrganization() != null) {
                        startActivity(IntentFactory.organizationIntent(this, feedItem.getOrganization().getId()));
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    }
                } else {
                    String authorId = feedItem.getAuthorId();
                    if (!TextUtils.isEmpty(authorId)) {
                        startActivity(IntentFactory.profileDetailsByIdIntent(this, authorId));
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    }
                }
                break;
            case R.id.ll_more_information:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, feedItem, feedItem.getAttachments(), feedItem.getLinks(), "", 2));
                break;
            case R.id.ll_feed_item_contact_us:
                // The contact screen gets the organization id, or null when the item has no
                // organization.
                startActivity(IntentFactory.contactUsIntent(this, feedItem.getOrganization() == null ? null : feedItem.getOrganization().id));
                break;
            case R.id.ll_feed_item_donate:
                startActivity(IntentFactory.donateIntent(this, feedItem));
                break;
        }
    }

    /**
     * The field is reassigned before the null check, so a null item leaves the views exactly as
     * last bound.
     */
    protected void bindProject(FeedItem2 feedItem) {
        this.feedItem = feedItem;
        if (this.feedItem == null) {
            return;
        }

        // Views are looked up again on every bind, before populateViews and the code below read
        // them.
        bindViews();
        populateViews();

        coverView.bind(feedItem.getCover());
        // A null description leaves the previous text; the Java regex literal matches a real
        // backslash followed by n.
        if (feedItem.getDescription() != null) {
            // turn escaped "\n" sequences into real line breaks
            descriptionView.setText(feedItem.getDescription().replaceAll("\\\\n", "\n"));
        }

        // The location block is always shown for event items; for others it needs coordinates,
        // granted location permission and a location the controller can build.
        boolean mapVisible = false;
        if (feedItem.hasCoordinates() && PermissionHelper.hasLocationPermission(this) && LocationController.getInstance().buildLocation(this) != null) {
            mapVisible = true;
        }
        if (findViewById(R.id.ll_location_view_layout) != null) {
            findViewById(R.id.ll_location_view_layout).setVisibility(FeedType.TYPE_EVENTS.equals(feedItem.getType()) || mapVisible ? View.VISIBLE : View.GONE);
        }

        View organizerProfile = findViewById(R.id.ll_feed_item_organizer_profile);
        // Attached before the null check because bindClickListener ignores a null view.
        bindClickListener(organizerProfile);
        if (organizerProfile != null) {
            // Hidden when the signed-in user is the author, so there is no link to one's own
            // profile.
            if (UserSession.getInstance().getUserId().equals(feedItem.getAuthorId())) {
                organizerProfile.setVisibility(View.GONE);
            } else {
                organizerProfile.setVisibility(View.VISIBLE);
            }
        }

        View messageView = findViewById(R.id.ll_feed_item_send_message);
        // Three checks run in order and the later ones win: hidden on the user's own item, then
        // hidden for guests, then hidden for organization posts that have an organization.
        if (feedItem.getAuthorId() != null && currentUserId.equals(feedItem.getAuthorId())) {
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        } else {
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }
        }

        if (UserSession.getInstance().isGuest()) {
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        }

        // Organization posts with an organization show contact-us in place of direct messaging.
        if (feedItem.isPostAsOrganization() && feedItem.getOrganization() != null) {
            View contactUsView = findViewById(R.id.ll_feed_item_contact_us);
            contactUsView.setVisibility(View.VISIBLE);
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        }

        // The more-information row appears, and becomes clickable, only when the item has
        // attachments or links.
        if (feedItem.hasAttachmentsOrLinks()) {
            moreInformationView.setVisibility(View.VISIBLE);
            moreInformationView.setOnClickListener(this);
        } else {
            moreInformationView.setVisibility(View.GONE);
        }

        // Rebuilds the report panel from the item's permission node and report flags, then asks
        // for the options menu to be rebuilt.
        PermissionNode permissionNode = feedItem.getPermissionNode();
        boolean isAbuseReported = feedItem.isAbuseReported();
        boolean isAbuseReportedByUser = feedItem.isAbuseReportedByUser();
        showAbuseReport(permissionNode, feedItem.getId(), isAbuseReported, isAbuseReportedByUser);
        supportInvalidateOptionsMenu();
    }

    private void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void shareProject() {
        HashMap<String, String> params = AnalyticsParams.create();
        // Builds the link parameters (share marker, id, title, description, image URL), then
        // passes ShareHelper a text made from the description string with the name followed by a
        // newline and a %s placeholder.
        params.put("share-project", "true");
        params.put("id", feedItem.id);

        String imageUrl = ImageLoader.getInstance().resolveUrl(feedItem.getImageUrl());
        String title = getResources().getString(R.string.share_project_title, feedItem.getName());
        String description = getString(R.string.share_project_description, feedItem.getName());
        ShareHelper.putSocialMetadata(params, title, description, imageUrl);
        ShareHelper.shareLink(this, getString(R.string.share_project_description, feedItem.getName() + "\n%s"), "share-project", title, getString(R.string.share_project_title), imageUrl, params);

        // Records one share event in the analytics tracker for each share.
        GoogleAnalyticsTracker.getInstance().sendEvent("Projects", "Share", "UserShareProjects");
    }

    private void showAbuseReport(PermissionNode permissionNode, String feedId, boolean isAbuseReported, boolean isAbuseReportedByUser) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        // Ignore and delete are shown only when the permission node contains the
        // IGNORE_ABUSE_REPORT or DELETE action.
        boolean isIgnoreVisible = permissionManager.containsAction(permissionNode, "IGNORE_ABUSE_REPORT");
        boolean isDeleteVisible = permissionManager.containsAction(permissionNode, "DELETE");
        ReportPanelController.ReportStatus status = ReportStatusMapper.resolveReportStatus(isAbuseReported, isAbuseReportedByUser);
        ReportPanelController.ReportOptions.ReportOptionsBuilder builder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        builder.setEntityId(feedId);
        builder.setStatus(status);
        builder.setDeleteVisible(isDeleteVisible);
        builder.setIgnoreVisible(isIgnoreVisible);
        builder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);
        // The panel's dismiss callback opens the same delete confirmation dialog as the delete
        // menu item.
        builder.setOnDismiss(this::showDeleteDialog);

        ReportPanelController.ReportOptions reportOptions = builder.build();
        abuseReportHandler.bind(reportOptions, getAbuseRootView(), getSupportFragmentManager());
    }

    /**
     * The load starts first and the current feedItem is bound at once, so the screen shows the
     * existing data until onNext rebinds with the loaded copy.
     */
    private void refreshProject() {
        loadProject();
        bindProject(feedItem);
    }

    private void loadProject() {
        // Both loader callbacks hide the progress through hideToolbarProgress.
        setProgressShown("progressBarTag", true);

        projectLoader.setContext(this);
        projectLoader.setEndpointFromEntity(feedItem);
        projectLoader.setKey(feedItem.getId());
        projectLoader.execute(new ResultConsumer<FeedItem2>() {
            @Override
            public void onNext(FeedItem2 feedItem2) {
                // A result that arrives after finish is dropped without binding, and the progress
                // is not hidden then.
                if (isFinishing()) {
                    return;
                }
                hideToolbarProgress();
                bindProject(feedItem2);
            }

            @Override
            public void onError(Throwable e) {
                // On error only the progress is hidden; the screen keeps the data already bound
                // and no message is shown.
                hideToolbarProgress();
            }
        });
    }

    /**
     * Copies the link to the clipboard and shows a confirmation.
     *
     * @param projectName - name shown in the confirmation
     * @param link        - link for put to clip board
     */
    private void copyToClipboard(String projectName, String link) {
        // The copy-link menu path passes the feed type's title text as projectName.
        ClipboardUtils.copyToClipboard(this, link);
        Snackbar.make(getContentView(), getString(R.string.link_copied, projectName), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("ProjectDetails");
    }

    @Override
    public void onDeleteConfirmed() {
        // The endpoint comes from the item's feed type; success runs onBackPressed, which finishes
        // with RESULT_OK, while HTTP failures go to showHttpError and others to a generic error
        // message.
        FieldBinder feedTypeResources = new FeedTypeResources(feedItem.getType());
        String endpoint = (String) feedTypeResources.readField(FeedTypeResources.FeedTypeField.ENDPOINT);

        projectRequestHandler.setParams(endpoint, feedItem.id);
        projectRequestHandler.execute(this::onBackPressed, e -> {
            if (e instanceof HttpException) {
                showHttpError((HttpException) e);
            } else {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
            }
        });
    }

    private void showDeleteDialog() {
        // This activity implements DeleteConfirmListener, whose onDeleteConfirmed performs the
        // deletion.
        new DeleteConfirmDialogFragment().show(getSupportFragmentManager(), "deleteDialog");
    }

    private ViewGroup getAbuseRootView() {
        return (ViewGroup) findViewById(R.id.ll_abuse_root);
    }

    /**
     * Called at the start of every bindProject; guests also get the message view hidden here.
     */
    protected void bindViews() {
        moreInformationView = findViewById(R.id.ll_more_information);
        beneficiariesCountView = (TextView) findViewById(R.id.tv_beneficiares_count);
        locationView = (TextView) findViewById(R.id.tv_location);
        projectNameView = (TextView) findViewById(R.id.tv_project_name);
        coverView = (CoverView) findViewById(R.id.cover_view);
        descriptionView = (ExpandableTextView) findViewById(R.id.tv_feed_item_description);
        donateButton = findViewById(R.id.ll_feed_item_donate);
        bindClickListener(donateButton);
        if (UserSession.getInstance().isGuest()) {
            findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
        }
        bindClickListener(findViewById(R.id.ll_feed_item_send_message));
        bindClickListener(findViewById(R.id.ll_feed_members));
        bindClickListener(findViewById(R.id.ll_feed_item_contact_us));
    }
}
