/*
 * Shows one hotel feed item passed in the intent and lets the user book, navigate, contact, share,
 * copy a link, report or delete it. onCreate injects dependencies and validates the item.
 * refreshHotelDetails then binds the passed item at once while a keyed loader fetches a fresh copy
 * from the endpoint for its feed type, and that copy is bound again. The field hotel is the shared
 * state: bindHotel replaces it, and the menu, click handlers, share and delete all read it.
 * Deleting goes through a confirm dialog whose callback runs the delete service and closes the
 * screen on success.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.HotelsEvent;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.abuse.ReportPanelController.EntityType;
import com.quaneto.common.app.abuse.ReportPanelController.ReportOptions;
import com.quaneto.common.app.abuse.ReportPanelController.ReportOptions.ReportOptionsBuilder;
import com.quaneto.common.app.abuse.ReportPanelController.ReportStatus;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.enums.FeedType;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.query.api.common.params.QueryParams;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.sarcs.members.R;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.HttpException;

public class BomaHotelsDetailsActivity extends BaseActivity implements View.OnClickListener,
    DeleteConfirmDialogFragment.DeleteConfirmListener
{
    /**
     * Fetches one feed item by key from the endpoint set in loadHotelDetails.
     */
    @Inject KeyedEntityLoader hotelLoader;
    /**
     * Drives the abuse-report panel and gets first pick of menu selections.
     */
    @Inject ReportPanelController abuseReportManager;
    /**
     * Sends the delete request for the endpoint and id set in onDeleteConfirmed.
     */
    @Inject RecordLoader deleteService;

    private ExpandableTextView descriptionView;
    private TextView locationView;
    private TextView nameView;
    private View moreInfoLayout;
    private View contactUsLayout;
    private CoverView coverView;
    /**
     * True when the screen was opened from a notification; onBackPressed reads it. Defaults to
     * false when the extra is absent.
     */
    private boolean fromNotification;
    /**
     * The item currently shown. Each bindHotel replaces it.
     */
    private FeedItem2 hotel;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_boma_hotels_details;
    }

    @Override
    protected int getMenuResId()
    {
        return R.menu.menu_report_share;
    }

    /**
     * findViewById returns null for views absent from the layout, so they are skipped instead of
     * causing a NullPointerException.
     */
    private void setClickListenerIfNotNull(View view)
    {
        if (view != null)
        {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showHomeButton();
        viewStyler.styleChildren((ViewGroup) getContentView());

        // Injection must come before refreshHotelDetails, because loadHotelDetails uses
        // hotelLoader.
        ActivityComponentImpl.create()
            .dependencies(getAppComponent())
            .build()
            .inject(this);
        fromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);

        PermissionHelper.requestLocationPermission(this);

        UserSession.getInstance().refresh();

        hotel = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // A missing type or TYPE_ALL is rejected because the endpoint, share text and link title
        // are all looked up from the item's type.
        if (hotel != null && hotel.getType() != null && !hotel.getType().equals(FeedType.TYPE_ALL))
        {
            // we are ready to show
            refreshHotelDetails();
        }
        else
        {
            // The message is shown and the activity finishes without loading anything.
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // super inflates the menu first; MenuPermissions then adjusts the inflated items for the
        // current hotel.
        boolean menuCreated = super.onCreateOptionsMenu(menu);
        MenuPermissions.updateMenuWithListener(menu, hotel);
        return menuCreated;
    }

    private void shareBomaHotel()
    {
        // The params mark the link as a hotel share and carry the hotel id.
        HashMap<String, String> additionalParams = QueryParams.create();
        additionalParams.put("share-boma-hotel", "true");
        additionalParams.put("id", hotel.id);

        String imageUrl = ImageLoader.getInstance().resolveUrl(hotel.getImageUrl());
        String title = getResources().getString(R.string.share_hotels_title);

        // Attaches the title, a description built from the hotel name, and the resolved image URL
        // as social preview metadata.
        ShareHelper.putSocialMetadata(additionalParams, title,
            getString(R.string.share_hotels_description,
                hotel.getName()), imageUrl);

        // getString substitutes its argument only once, so the text after the hotel name keeps a
        // newline followed by a literal %s.
        ShareHelper.shareLink(this,
            getString(R.string.share_hotels_description, hotel.getName() + "\n%s"),
            "share-boma-hotel", title, getString(R.string.share_hotels_title),
            imageUrl, additionalParams);
    }

    private void handleShareClick()
    {
        // Only TYPE_BOMA_HOTELS triggers a share. For any other type nothing is shared, but the
        // analytics event below is still sent.
        switch (hotel.getType())
        {
            case TYPE_BOMA_HOTELS:
                shareBomaHotel();
                break;
        }
        GoogleAnalyticsTracker.getInstance().sendEvent("Hotels", "Share", "UserShareBomaHotels");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // If the abuse controller handles the item, the switch and super are skipped.
        if (abuseReportManager.onMenuItemSelected(item, FeedType.TYPE_BOMA_HOTELS))
        {
            return true;
        }
        switch (item.getItemId())
        {
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case R.id.menu_share:
                handleShareClick();
                return true;
            case R.id.menu_copy_link:
                // Copy link builds the same two params as a share. The callback copies the created
                // URL and shows a snackbar naming the feed type.
                HashMap<String, String> additionalParams = QueryParams.create();
                additionalParams.put("id", hotel.id);
                additionalParams.put("share-boma-hotel", "true");

                ShareHelper.shareUrl(this, "share-boma-hotel", additionalParams,
                        new ShareHelper.ShareCallback() {
                    @Override
                    public void onLinkCreated(String shareUrl) {
                        // The type's title resource id is read as an Integer and resolved to the
                        // label used in the snackbar text.
                        FieldBinder binder = new FeedTypeResources(hotel.getType());
                        showLinkCopiedSnackbar(getString((Integer) binder.readField(
                            FeedTypeResources.FeedTypeField.TITLE_RES_ID)), shareUrl);
                    }
                });
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDeleteDialog()
    {
        // The dialog reports confirmation through DeleteConfirmListener, which this activity
        // implements as onDeleteConfirmed.
        DeleteConfirmDialogFragment dialogFragment = new DeleteConfirmDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    private ViewGroup getAbuseRootView()
    {
        return findViewById(R.id.ll_abuse_root);
    }

    private void showLinkCopiedSnackbar(String feedType, String shareUrl)
    {
        ClipboardUtils.copyToClipboard(this, shareUrl);
        String message = getString(R.string.link_copied, feedType);
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("BomaHotelDetails");
    }

    private void showAbuseDialog(PermissionNode permissionNode, String feedItemId, boolean isNfAbuseReported,
                                 boolean isCurrentUserReportedAbuse)
    {
        PermissionManager permissionManager = PermissionManager.getInstance();
        // The panel's ignore and delete options are shown only when the item's permission node
        // contains those actions.
        boolean ignore = permissionManager.containsAction(permissionNode, "IGNORE_ABUSE_REPORT");
        boolean delete = permissionManager.containsAction(permissionNode, "DELETE");
        // Combines the item-wide report flag and the current user's report flag into one status.
        ReportStatus reportStatus = ReportStatusMapper.resolveReportStatus(isNfAbuseReported, isCurrentUserReportedAbuse);
        ReportOptionsBuilder reportOptionsBuilder = new ReportOptionsBuilder();
        reportOptionsBuilder.setEntityId(feedItemId);
        reportOptionsBuilder.setStatus(reportStatus);
        reportOptionsBuilder.setDeleteVisible(delete);
        reportOptionsBuilder.setIgnoreVisible(ignore);
        reportOptionsBuilder.setEntityType(EntityType.BASE_ENTITY);
        // Dismissing the panel opens the delete confirmation dialog.
        reportOptionsBuilder.setOnDismiss(this::showDeleteDialog);

        ReportOptions reportOptions = reportOptionsBuilder.build();
        // Runs on every bindHotel, so the panel reflects the latest item's flags.
        abuseReportManager.bind(reportOptions, getAbuseRootView(), getSupportFragmentManager());
    }

    /**
     * Looks the views up again and wires click listeners. It must run after hotel is set, because
     * the booking row depends on the item's external URL.
     */
    protected void bindViews()
    {
        contactUsLayout = findViewById(R.id.ll_booking_contact_us);
        locationView = (TextView) findViewById(R.id.tv_location);
        nameView = (TextView) findViewById(R.id.tv_hotel_name);
        coverView = (CoverView) findViewById(R.id.cover_view);

        locationView = (TextView) findViewById(R.id.tv_location);
        descriptionView = (ExpandableTextView)findViewById(R.id.tv_feed_item_description);

        moreInfoLayout = findViewById(R.id.ll_more_information);

        // Attend an event
        setClickListenerIfNotNull(findViewById(R.id.event_attend));

        // Hotels booking
        LinearLayout bookHotel = (LinearLayout) findViewById(R.id.ll_hotel_booking);
        // The booking row is hidden when there is no external URL, so it only becomes clickable
        // when a URL exists.
        if (TextUtils.isEmpty(hotel.getExternalUrl()))
        {
            bookHotel.setVisibility(View.GONE);
        }
        else
        {
            setClickListenerIfNotNull(bookHotel);
        }

        // Members
        setClickListener(R.id.ll_feed_members, this);

        // Contact us
        setClickListenerIfNotNull(findViewById(R.id.ll_feed_item_contact_us));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 4252 reloads the item; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 4252)
        {
            // Reload the hotel details
            refreshHotelDetails();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The user clicked the notification while the app was closed
        if (fromNotification && isTaskRoot())
        {
            // SplashActivity is started only when this screen is the task's root, so the user
            // lands in the app instead of leaving it.
            startActivity(new Intent(this, SplashActivity.class));
        }

        // RESULT_OK is set on every back press, including the call made after a successful delete.
        setResult(RESULT_OK);
        finish();
    }

    private void refreshHotelDetails()
    {
        // Starts the async load, then binds the intent's item immediately; the loader's result
        // replaces it later.
        loadHotelDetails();
        bindHotel(hotel);
    }

    private void loadHotelDetails()
    {
        // Progress stays visible until the loader answers, since both callbacks call
        // hideToolbarProgress.
        setProgressShown("progressBarTag", true);

        // Get from API
        hotelLoader.setKey(hotel.getId());
        // The endpoint comes from the feed type, so the same loader serves any type that
        // FeedTypeResources describes.
        String endpoint = (String) new FeedTypeResources(hotel.getType())
            .readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        hotelLoader.setEndpoint(endpoint);
        hotelLoader.setContext(this);
        hotelLoader.execute(new ResultConsumer<FeedItem2>()
        {
            @Override
            public void onNext(FeedItem2 entity)
            {
                // A result that arrives after the activity began finishing is dropped, so views of
                // a closing screen are not touched.
                if (isFinishing())
                {
                    return;
                }

                hideToolbarProgress();
                bindHotel(entity);
            }

            @Override
            public void onError(Throwable e)
            {
                // A failed load only hides progress; the item bound from the intent stays on
                // screen.
                hideToolbarProgress();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_more_information:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, hotel,
                    hotel.getAttachments(), hotel.getLinks(), "", 2));
                break;
            case R.id.ll_hotel_booking:
                // The URL is checked again here even though bindViews already hides the row when
                // there is none.
                if (TextUtils.isEmpty(hotel.getExternalUrl()))
                {
                    ErrorDispatcher.getInstance(this)
                        .showMessage(R.string.no_booking_info);
                }
                else
                {
                    GoogleAnalyticsTracker.getInstance().sendEventWithLabel(
                        "Boma Hotels", "BomaHotels",
                        "BookingClicked", hotel.getName());
                    Intent i = IntentFactory.webUrlIntent(this, hotel.getExternalUrl());
                    startActivity(i);
                }
                break;
            case R.id.ll_feed_item_navigate:
                // Navigation needs both a location and its coordinates. canResolveIntent covers
                // devices that have no app able to handle the intent.
                if (hotel.getLocation() != null && hotel.getLocation().getCoordinates() != null)
                {
                    Intent navigation = IntentFactory.navigationIntent(hotel.getLocation());
                    if (IntentFactory.canResolveIntent(this, navigation))
                    {
                        startActivity(navigation);
                    }
                    else
                    {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                    }
                }
                else
                {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                }
                break;
            case R.id.ll_booking_contact_us:
                // Logs the event, then opens a mail intent to the hotel contact address with the
                // other two fields empty.
                getAppComponent().cleverTapEventLogger().logGoogleAnalyticsEvent(
                    new HotelsEvent("HotelsSendMessage"));
                Intent intent = IntentFactory.mailtoIntent(
                    getString(R.string.hotel_contact_email), "", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDeleteConfirmed()
    {
        // The delete uses the same type-based endpoint as the load, together with the hotel's id.
        FieldBinder binder = new FeedTypeResources(hotel.getType());
        deleteService.setParams((String) binder.readField(FeedTypeResources.FeedTypeField.ENDPOINT), hotel.id);
        // A successful delete goes through onBackPressed, so the caller gets RESULT_OK. HTTP
        // failures go to showHttpError; any other failure is shown through ErrorDispatcher.
        deleteService.execute(this::onBackPressed, e -> {
            if (e instanceof HttpException)
            {
                showHttpError((HttpException) e);
            }
            else
            {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
            }
        });
    }

    protected void bindHotel(FeedItem2 feedItem)
    {
        // Later handlers read the field, so it is replaced before anything else.
        this.hotel = feedItem;
        if (feedItem == null)
        {
            return;
        }

        // Views are looked up again on every bind, and the booking row's visibility follows the
        // new item's URL.
        bindViews();

        setTitle(R.string.hotels);

        locationView.setText(LocationHelper.getAddressText(this, feedItem));
        nameView.setText(feedItem.getName());
        coverView.bind(feedItem.getCover());

        if (feedItem.getDescription() != null)
        {
            // Fix the line breaks
            descriptionView.setText(feedItem.getDescription().replaceAll("\\\\n", "\n"));
        }

        View navigateLayout = findViewById(R.id.ll_feed_item_navigate);
        if (navigateLayout != null)
        {
            // Hide navigate block if no location
            navigateLayout.setVisibility(feedItem.hasCoordinates() ? View.VISIBLE : View.GONE);
            // The listener is set even when the block is hidden.
            navigateLayout.setOnClickListener(this);
        }

        // Without attachments or links, the more-info row keeps its layout visibility and gets no
        // listener.
        if (feedItem.hasAttachmentsOrLinks())
        {
            moreInfoLayout.setOnClickListener(this);
            moreInfoLayout.setVisibility(View.VISIBLE);
        }

        contactUsLayout.setOnClickListener(this);

        // The abuse panel is rebound with this item's permissions and report flags.
        PermissionNode permissionNode = feedItem.getPermissions();
        boolean isNfAbuseReported = feedItem.isAbuseReported();
        boolean isCurrentUserReportedAbuse = feedItem.isAbuseReportedByUser();
        showAbuseDialog(permissionNode, feedItem.getId(),
            isNfAbuseReported, isCurrentUserReportedAbuse);

        // Refresh toolbar menu
        supportInvalidateOptionsMenu();
    }
}
