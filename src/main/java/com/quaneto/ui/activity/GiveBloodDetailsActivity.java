/*
 * Shows one give-blood feed item taken from the launching intent. It binds that copy at once, then
 * reloads the item by id and binds it again when the fresh copy arrives. The feedItem field is
 * replaced on every bind and is read by the menu, click and delete handlers. Each bind also
 * refreshes the abuse-report panel and invalidates the options menu, so permission-dependent items
 * follow the latest data. Deleting goes through a confirmation dialog and then a removal request;
 * on success the activity leaves through back navigation.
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
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.sarcs.members.R;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Acts as the click listener for the detail rows and as the delete-confirmation callback for the
 * dialog it shows.
 */
public class GiveBloodDetailsActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {

    /**
     * These view references are looked up again on every bindFeedItem call through bindViews.
     */
    private TextView nameView;
    private TextView locationView;
    private View moreInfoView;
    private CoverView coverView;
    private ExpandableTextView descriptionView;
    /**
     * Sends the removal request after the user confirms deletion.
     */
    @Inject
    RecordLoader requestManager;
    /**
     * Fetches a fresh copy of the item by its id and endpoint; it is configured again before every
     * load.
     */
    @Inject
    KeyedEntityLoader feedItemLoader;
    /**
     * Handles the report menu items first and renders the abuse panel bound in
     * showAbuseReportDialog.
     */
    @Inject
    ReportPanelController abuseReporter;
    /**
     * Starts as the intent extra and is replaced by each loaded copy; bindFeedItem returns early
     * when it is null.
     */
    private FeedItem2 feedItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_give_blood_details;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_report_share;
    }

    /**
     * The abuse reporter gets the first chance at every menu item; when it consumes the item, none
     * of the cases below run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (abuseReporter.onMenuItemSelected(item, FeedType.TYPE_GIVE_BLOOD)) {
            return true;
        }

        switch (item.getItemId()) {

            case R.id.menu_delete:
                showDeleteDialog();
                return true;

            case R.id.menu_copy_link: {
                // The analytics parameters carry the item id and a give-blood flag, then
                // ShareHelper builds the link asynchronously.
                HashMap<String, String> data = AnalyticsParams.create();
                data.put("id", feedItem.id);
                data.put("give-blood", "true");
                ShareHelper.shareUrl(this, feedItem.id, data, link -> {
                    FieldBinder fieldFieldBinder = new FeedTypeResources(feedItem.getType());
                    ClipboardUtils.copyToClipboard(this, link);
                    // The TITLE_RES_ID field holds a string resource id as an Integer, so the item
                    // type's title is fetched and formatted into the link-copied message.
                    Snackbar.make(getContentView(), getString(R.string.link_copied, getString(((Integer) fieldFieldBinder.readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID)).intValue())), Snackbar.LENGTH_LONG).show();
                });
                return true;
            }

            case R.id.menu_share:
                showFirstTimeShareDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Super runs first so the menu is already inflated when the permission-based update is
        // applied.
        boolean retVal = super.onCreateOptionsMenu(menu);
        MenuPermissions.updateMenuWithListener(menu, feedItem);
        return retVal;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs again after supportInvalidateOptionsMenu in bindFeedItem, so the menu reflects
        // the permissions of the freshly loaded item.
        MenuPermissions.updateMenuWithListener(menu, feedItem);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("GiveBloodDetails");
    }

    /**
     * Shares a generic give-blood link built from string resources, not a link to this particular
     * item.
     */
    private void showFirstTimeShareDialog() {
        HashMap<String, String> data = AnalyticsParams.create();
        data.put("give-blood", "true");
        String message = getString(R.string.share_give_blood_first_time_text);
        String desc = getString(R.string.share_give_blood_first_time_content_desc);
        String title = getString(R.string.share_give_blood_first_time_title);
        ShareHelper.shareLink(this, message, "give-blood", title, desc, null, data);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_feed_item_contact_us: {
                // The tag is the organization id set in bindFeedItem when the item is posted as an
                // organization; otherwise the view keeps whatever tag it already had.
                startActivity(IntentFactory.contactUsIntent(this, (String) view.getTag()));
                break;
            }

            case R.id.ll_feed_item_navigate: {
                // Navigation needs both a location and its coordinates, plus an app that can
                // resolve the intent; each missing piece shows its own message instead.
                if (feedItem.getLocation() != null &&
                        feedItem.getLocation().getLatLng() != null) {
                    Intent navigationIntent = IntentFactory.navigationIntent(feedItem.getLocation());
                    if (IntentFactory.canResolveIntent(this, navigationIntent)) {
                        startActivity(navigationIntent);
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                    }
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                }
                break;
            }

            case R.id.ll_feed_item_organizer_profile:
                String authorId = feedItem.getAuthorId();
                // An empty or null author id shows a message instead of opening a profile.
                if (!TextUtils.isEmpty(authorId)) {
                    startActivity(IntentFactory.profileDetailsByIdIntent(GiveBloodDetailsActivity.this, authorId));
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                }
                break;

            case R.id.ll_more_information: {
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, feedItem, feedItem.getAttachments(), feedItem.getLinks(), "", 2));
                break;
            }
        }
    }

    private ViewGroup getAbuseRootView() {
        return (ViewGroup) findViewById(R.id.ll_abuse_root);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        // The injection below must happen before refreshFeedItem, because loading uses the
        // injected loader.
        viewStyler.styleChildren((ViewGroup) getContentView());

        ActivityComponentImpl.ComponentBuilder componentBuilder = ActivityComponentImpl.create();
        componentBuilder.dependencies(getAppComponent());
        componentBuilder.build().inject(this);

        getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");

        // A missing item, a missing type or the TYPE_ALL type cannot be shown, so the activity
        // reports this and closes without loading.
        if (feedItem == null || feedItem.getType() == null || feedItem.getType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(GiveBloodDetailsActivity.this).showMessage(R.string.cannot_open_feed_item);
            finish();
        } else {
            refreshFeedItem();
        }
    }

    /**
     * Rebinding the views on each call keeps the references valid whichever bind runs first.
     */
    protected void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        locationView = (TextView) findViewById(R.id.tv_location);
        moreInfoView = findViewById(R.id.ll_more_information);
        coverView = (CoverView) findViewById(R.id.cover_view);
        descriptionView = (ExpandableTextView) findViewById(R.id.tv_feed_item_description);
        findViewById(R.id.feed_item_image_bottom_layout);
    }

    protected void bindFeedItem(FeedItem2 feedItemp) {
        this.feedItem = feedItemp;
        if (this.feedItem == null) {
            return;
        }
        bindViews();
        coverView.bind(this.feedItem.getCover());
        if (this.feedItem.getDescription() != null) {
            // The regex matches a literal backslash followed by n, so text stored with the two
            // characters backslash-n is shown as real line breaks; for example, a description with
            // an escaped break between "Day" and "Time" shows them on two lines.
            descriptionView.setText(this.feedItem.getDescription().replaceAll("\\\\n", "\n"));
        }
        ViewGroup navigateLayout = ((ViewGroup) findViewById(R.id.ll_feed_item_navigate));
        if (navigateLayout != null) {
            // The navigate row is shown only when the item has coordinates, and it is wired to
            // onClick either way.
            navigateLayout.setVisibility(this.feedItem.hasCoordinates() ? View.VISIBLE : View.GONE);
            navigateLayout.setOnClickListener(this);
        }
        View contactUsView = findViewById(R.id.ll_feed_item_contact_us);
        if (feedItem.isPostAsOrganization() && feedItem.getOrganization() != null)
            contactUsView.setTag(feedItem.getOrganization().getId());
        setClickListenerIfNotNull(contactUsView);
        setClickListenerIfNotNull(findViewById(R.id.ll_feed_item_organizer_profile));
        // The more-information row is made visible and clickable only when there are attachments
        // or links; otherwise it keeps its layout visibility.
        if (feedItem.hasAttachmentsOrLinks()) {
            setViewVisibility(moreInfoView, View.VISIBLE);
            setClickListenerIfNotNull(moreInfoView);
        }
        setTitle(R.string.give_blood);
        locationView.setText(LocationHelper.getAddressText(this, feedItem));
        nameView.setText(feedItem.getName());
        PermissionNode permissions = this.feedItem.getPermissions();
        boolean reported = this.feedItem.isAbuseReported();
        boolean reportedByUser = this.feedItem.isAbuseReportedByUser();
        // The panel is rebuilt from the current item's permissions and report flags on each bind.
        showAbuseReportDialog(permissions, this.feedItem.getId(), reported, reportedByUser);
        // Invalidating the menu triggers onPrepareOptionsMenu, which reapplies the menu
        // permissions.
        supportInvalidateOptionsMenu();
    }

    private void setClickListenerIfNotNull(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * The load is asynchronous, so the bind right after it shows the current copy at once, and the
     * loaded copy is bound later in onNext.
     */
    private void refreshFeedItem() {
        loadFeedItem();
        bindFeedItem(feedItem);
    }

    private void loadFeedItem() {
        // Progress is hidden on both success and error, so the indicator does not stay visible
        // after a failed load.
        setProgressShown("progressBarTag", true);
        feedItemLoader.setContext(GiveBloodDetailsActivity.this);
        feedItemLoader.setEndpointFromEntity(feedItem);
        feedItemLoader.setKey(feedItem.getId());
        feedItemLoader.execute(new ResultConsumer<FeedItem2>() {
            @Override
            public void onNext(FeedItem2 feedItem) {
                // A result arriving after the activity has started finishing is dropped, so views
                // are not bound on a closing screen.
                if (isFinishing()) {
                    return;
                }
                hideToolbarProgress();
                bindFeedItem(feedItem);
            }

            @Override
            public void onError(Throwable error) {
                // Errors only hide the progress indicator, so the screen keeps showing the copy
                // that was bound earlier.
                hideToolbarProgress();
            }
        });
    }

    /**
     * The ignore and delete actions are shown only when the permission node contains
     * IGNORE_ABUSE_REPORT or DELETE. The report status is mapped from the two reported flags, and
     * dismissing the panel opens the delete confirmation.
     */
    private void showAbuseReportDialog(PermissionNode permissions, String entityId, boolean reported, boolean reportedByUser) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean isIgnoreVisible = permissionManager.containsAction(permissions, "IGNORE_ABUSE_REPORT");
        boolean isDeleteVisible = permissionManager.containsAction(permissions, "DELETE");
        ReportPanelController.ReportStatus status = ReportStatusMapper.resolveReportStatus(reported, reportedByUser);

        ReportPanelController.ReportOptions.ReportOptionsBuilder optionsBuilder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        optionsBuilder.setEntityId(entityId);
        optionsBuilder.setStatus(status);
        optionsBuilder.setDeleteVisible(isDeleteVisible);
        optionsBuilder.setIgnoreVisible(isIgnoreVisible);
        optionsBuilder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);
        optionsBuilder.setOnDismiss(this::showDeleteDialog);
        ReportPanelController.ReportOptions options = optionsBuilder.build();
        abuseReporter.bind(options, getAbuseRootView(), getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 4252 reloads the item; other results are left to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 4252) {
            refreshFeedItem();
        }
    }

    private void showDeleteDialog() {
        new DeleteConfirmDialogFragment().show(getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void onDeleteConfirmed() {
        // The delete endpoint is read from the item type's resources, and the item id completes
        // the request parameters.
        FieldBinder binder = new FeedTypeResources(feedItem.getType());
        requestManager.setParams((String) binder.readField(FeedTypeResources.FeedTypeField.ENDPOINT), feedItem.id);
        // On success, back navigation closes the screen. HTTP errors go to the shared HTTP error
        // display, and any other error is turned into a generic message.
        requestManager.execute(this::onBackPressed, error -> {
            if (error instanceof HttpException) {
                showHttpError((HttpException) error);
            } else {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, error));
            }
        });
    }
}
