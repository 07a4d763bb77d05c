/*
 * Shows one event's details, lets the user attend or leave it, and offers edit, delete, pin,
 * share, copy-link and abuse-report actions. onCreate injects dependencies, reads the feed item
 * and flags from the intent, and looks up the views. It then renders the passed item at once while
 * updateFeedItem reloads it, and each loaded result is rendered again through setFeedItem and
 * bindFeedItem. The attend switch calls the sign-up or cancel use case, then reloads on success or
 * reverts the switch on failure. Menu actions go through runWhenConnected, while a long-lived
 * connectivity subscription rebuilds the menu; the Rx subscriptions this class creates directly
 * share one CompositeDisposable that onDestroy disposes.
 */
package com.quaneto.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.abuse.ReportPanelController.EntityType;
import com.quaneto.common.app.abuse.ReportPanelController.ReportOptions;
import com.quaneto.common.app.abuse.ReportPanelController.ReportStatus;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.EventsEvent;
import com.quaneto.calendar.di.component.EventComponentImpl;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.mvp.LifecycleSubscriber;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.events.calls.AttendEventCall;
import com.quaneto.events.calls.CancelAttendanceCall;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.session.UserSession;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.query.api.common.params.QueryParams;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Acts as click listener for the detail rows registered in findViews and setFeedItem, and receives
 * the delete confirmation from DeleteConfirmDialogFragment.
 */
public class EventDetailsActivity extends BaseActivity implements
        View.OnClickListener,
        DeleteConfirmDialogFragment.DeleteConfirmListener {

    /**
     * Request code for the edit screen; a RESULT_OK reply with it triggers a full reload in
     * onActivityResult.
     */
    private static final int RC_MODIFY_EVENT = 4252;
    /**
     * Request code for the invite screen; its result carries the chosen members and is used only
     * to show a confirmation message.
     */
    private static final int RC_INVITE_MEMBERS = 4243;
    @Inject
    AttendEventCall signUpUseCase;
    @Inject
    CancelAttendanceCall cancelSignUpUseCase;
    @Inject
    KeyedEntityLoader feedItemRepository;
    @Inject
    ReportPanelController abuseHandler;
    @Inject
    ConnectivityProvider connectivityMonitor;
    @Inject
    com.quaneto.query.remote.removal.RecordLoader apiCaller;
    @Inject
    CleverTapEventLogger analyticsTracker;
    @Inject
    ActionSelectionTask pinUseCase;
    /**
     * Typed Event content of feedItem, refreshed on each bind; null until the first bind, and it
     * is what the attendees screen is opened with.
     */
    private Event eventMembership = null;
    /**
     * Starts as the intent's copy and is replaced by each loaded result in setFeedItem.
     */
    private FeedItem2 feedItem;
    private TextView attendingCountView;
    private TextView dateView;
    private TextView dateDayView;
    private TextView dateMonthView;
    private CoverView coverView;
    private ExpandableTextView descriptionView;
    private TextView locationView;
    private NoInternetView noInternetView;
    private View moreInfoView;
    /**
     * Read from the intent; together with isTaskRoot it decides in onBackPressed whether the
     * splash screen is started.
     */
    private boolean openedFromNotification;
    private ViewGroup contactUsView;
    private TextView nameView;
    private View inviteMembersView;
    private TextView actionView;
    private String currentUserId;
    private TextView actionSubjectFirstView;
    private TextView actionSubjectSecondView;
    private TextView attendLabelView;
    private SwitchCompat attendSwitch;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * False while offline; getMenuResId reads it when the menu is rebuilt.
     */
    private boolean showMenu = true;
    /**
     * The default is overwritten in onCreate from the intent extra; bindFeedItem lays out the
     * attribution line only for DEFAULT and GROUP_CONTEXT.
     */
    private AppsListMode viewContext = AppsListMode.DEFAULT;
    /**
     * Starts true, so the invite row stays hidden when the end date can't be checked on the first
     * bind.
     */
    private boolean inviteRestricted = true;
    private SmartLinkView smartLinkView;
    /**
     * Never null after onCreate, so onCreateOptionsMenu can compare it without a null check.
     */
    private String sourceScreen = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());

        // The component must inject before any injected field is used; connectivityMonitor and
        // feedItemRepository are read further down in this method.
        EventComponentImpl.Builder builder = EventComponentImpl.builder();
        builder.appComponentSetter(getAppComponent());
        builder.appModule(getAppModule());

        builder.build().injectEventDetailsActivity(this);
        showHomeButton();
        openedFromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        viewContext = (AppsListMode) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_VIEW_CONTEXT");
        // A missing source extra becomes the empty string.
        sourceScreen = getIntent().getStringExtra("com.sarcs.members.EXTRA_SOURCE") == null ? ""
                : getIntent().getStringExtra("com.sarcs.members.EXTRA_SOURCE");

        PermissionHelper.requestLocationPermission(this);

        currentUserId = UserSession.getInstance().getUserId();

        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // An item without a type, or of TYPE_ALL, can't be shown, so the activity reports it and
        // finishes before any view lookup or load.
        if (feedItem == null || feedItem.getType() == null || feedItem.getType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }

        // Views must be looked up before reloadFeedItem binds data into them.
        findViews();
        reloadFeedItem();

        // Each connectivity change updates the menu; errors and completion are ignored, so on
        // either the subscription simply ends.
        disposables.add(connectivityMonitor.provide().subscribeWith(new io.reactivex.observers.DisposableObserver<Connectivity>() {
            @Override
            public void onNext(Connectivity connectivity) {
                onConnectionChanged(connectivity.isConnected());
            }

            @Override
            public void onError(Throwable e) {
                // Do nothing
            }

            @Override
            public void onComplete() {
                // Do nothing
            }
        }));
    }

    /**
     * Stores the flag for getMenuResId, asks the framework to rebuild the options menu, and resets
     * the offline view.
     */
    private void onConnectionChanged(boolean connected) {
        showMenu = connected;
        supportInvalidateOptionsMenu();
        noInternetView.reset();
    }


    /**
     * Locks the switch while an attend or cancel request is in flight; the row tap in onClick
     * checks this too.
     */
    private void setAttendSwitchClickable(boolean clickable) {
        attendSwitch.setClickable(clickable);
    }


    /**
     * Runs after an attend or cancel call succeeds; the reload's success path makes the switch
     * clickable again.
     */
    private void refreshAfterAttend() {
        updateFeedItem(feedItem);
    }

    /**
     * Asks ShareHelper for a share-event link for this item; once it is created, the link is
     * copied to the clipboard and a snackbar names the title mapped for the item's type.
     */
    private void shareLink() {
        HashMap<String, String> params = QueryParams.create();
        params.put("id", feedItem.id);
        params.put("share-event", "true");
        ShareHelper.shareUrl(this, "share-event", params, new ShareHelper.ShareCallback() {
            @Override
            public void onLinkCreated(String link) {
                FieldBinder binder = new FeedTypeResources(feedItem.getType());
                showLinkCopied(getString((int) binder.readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID)), link);
            }
        });
    }


    /**
     * Fills the header, attendance, date and attribution views from feedItem; when the item has no
     * Event content it returns early and those parts stay as they were.
     */
    private void bindFeedItem() {
        if (feedItem.getSmartLink() != null) {
            smartLinkView.setVisibility(View.VISIBLE);
            smartLinkView.setData(feedItem.getSmartLink());
        }

        setTitle(R.string.event);
        nameView.setText(StringUtils.nullToEmpty(feedItem.getName()));
        eventMembership = (Event) feedItem.getTypedContent();
        if (eventMembership == null)
            return;
        try {
            // If the end date can't be checked the previous value stays, which is true on the
            // first bind.
            inviteRestricted = DateFormatUtils.isNotInFuture(feedItem.getEndDate());
        } catch (Exception ignored) {
        }

        // The invite row shows only for non-guest users when the event has not ended.
        if (!inviteRestricted && !UserSession.getInstance().isGuest()) {
            inviteMembersView.setVisibility(View.VISIBLE);
            inviteMembersView.setOnClickListener(this);
        } else
            inviteMembersView.setVisibility(View.GONE);

        EventsActivity.AttendanceFormatter formatter = new EventsActivity.AttendanceFormatter(this);
        attendingCountView.setText(formatter.formatAttendance(eventMembership));
        attendingCountView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        if (feedItem.getStartDate() != null && feedItem.getEndDate() != null) {
            dateView.setText(DateFormatUtils.formatRangeCompact(this, feedItem.getStartDate(), feedItem.getEndDate(), feedItem.isAllday()));

        }
        // The label follows the attending flag; inactive events hide the whole attend row and
        // disable the switch.
        attendLabelView.setText(eventMembership.isAttending() ? R.string.attending : R.string.attend);

        if (!eventMembership.isActive()) {
            findViewById(R.id.event_attend).setVisibility(View.GONE);
        }

        if (attendSwitch != null) {
            attendSwitch.setEnabled(eventMembership.isActive());
            // The listener is cleared before setChecked so restoring the server state doesn't fire
            // a sign-up or cancel call, and reattached afterwards.
            attendSwitch.setOnCheckedChangeListener(null);
            attendSwitch.setChecked(eventMembership.isAttending());
            attendSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)
                    -> onAttendChecked(buttonView, isChecked));
        }
        LocationHelper.showItemAddress(getApplicationContext(), feedItem, locationView);
        Organization organization = feedItem.getOrganization();

        // In DEFAULT mode without a community, an organization post reads "posted in" the
        // organization with no first subject, and a personal post names the author first; with a
        // community, the first subject is the organization or author and the second is the
        // community.
        if (viewContext.equals(AppsListMode.DEFAULT)) {
            if (TextUtils.isEmpty(feedItem.getCommunityId())) {
                if (feedItem.isPostAsOrganization()) {
                    actionSubjectFirstView.setVisibility(View.GONE);
                    actionView.setText(R.string.event_posted_in);
                } else {
                    ContactViewBinder.bindContact(feedItem.getAuthor(), actionSubjectFirstView);
                    actionSubjectFirstView.setVisibility(View.VISIBLE);
                    actionView.setText(R.string.posted_in);
                }
                ContactViewBinder.bindPerson(organization, actionSubjectSecondView);
            } else {
                actionView.setText(R.string.posted_in);
                if (feedItem.isPostAsOrganization() && organization != null)
                    ContactViewBinder.bindPerson(organization, actionSubjectFirstView);
                else
                    ContactViewBinder.bindContact(feedItem.getAuthor(), actionSubjectFirstView);
                ContactViewBinder.bindPhone(feedItem.getCommunityId(), feedItem.getCommunityName(), actionSubjectSecondView);
                actionSubjectFirstView.setVisibility(View.VISIBLE);
                actionSubjectSecondView.setVisibility(View.VISIBLE);
            }
        } else if (viewContext.equals(AppsListMode.GROUP_CONTEXT)) {
            // In GROUP_CONTEXT only the second subject shows, naming the organization or the
            // author as poster; other modes leave these views untouched.
            actionSubjectFirstView.setVisibility(View.GONE);
            actionSubjectSecondView.setVisibility(View.VISIBLE);
            actionView.setText(R.string.event_posted_by);
            if (feedItem.isPostAsOrganization()) {
                ContactViewBinder.bindPerson(organization, actionSubjectSecondView);
            } else
                ContactViewBinder.bindContact(feedItem.getAuthor(), actionSubjectSecondView);
        }

        // The calendar badge shows the start date's month abbreviation and two-digit day, both
        // upper-cased.
        dateMonthView.setText(feedItem.getStartDate().toString("MMM").toUpperCase());
        dateDayView.setText(feedItem.getStartDate().toString("dd").toUpperCase());

        // The more-info row is only ever made visible here, never hidden again.
        if (feedItem.hasAttachmentsOrLinks()) {
            moreInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog reports back through onDeleteConfirmed.
     */
    private void showDeleteDialog() {
        DeleteConfirmDialogFragment dialogFragment = new DeleteConfirmDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    private void pinFeedItem() {
        // Shows progress, picks the action type from the current pinned state and runs the use
        // case; FeedItemUpdateCallback flips the local flag on success.
        setProgressShown("progressBarTag", true);

        // 1 removes the pin of a pinned item, 0 pins it
        if (feedItem.isPinned()) {
            pinUseCase.setActionType(1);
        } else {
            pinUseCase.setActionType(0);
        }
        pinUseCase.setActionParam(feedItem.getId());
        pinUseCase.execute(new FeedItemUpdateCallback(this));

    }

    /**
     * Puts the switch back to its state before the tap without firing the listener, makes it
     * clickable again, and shows the error message.
     */
    private void onAttendError(Throwable e) {
        setAttendSwitchClickable(true);
        e.printStackTrace();
        attendSwitch.setOnCheckedChangeListener(null);
        attendSwitch.setChecked(!attendSwitch.isChecked());
        attendSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)
                -> onAttendChecked(buttonView, isChecked));
        ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
    }

    /**
     * Builds share parameters with the item id and social metadata (title, description, resolved
     * image URL), passes them with a text made of the title line and a fixed body to ShareHelper,
     * then logs the share.
     */
    private void shareEvent() {
        HashMap<String, String> params = QueryParams.create();
        params.put("share-event", "true");
        params.put("id", feedItem.id);

        String imageUrl = ImageLoader.getInstance().resolveUrl(feedItem.getImageUrl());
        String text = getString(R.string.share_event_title, feedItem.getName().replace("%", "%%")) + ".\n"
                + getString(R.string.share_event_text);

        ShareHelper.putSocialMetadata(params,
                getString(R.string.share_event_title, feedItem.getName()),
                getString(R.string.share_event_desc), imageUrl);

        ShareHelper.shareLink(this, text, "share-event", getString(R.string.share_event_title, feedItem.getName()),
                getString(R.string.share_event_desc), imageUrl, params);
        GoogleAnalyticsTracker.getInstance().sendEvent("Event", "Share", "UserShareEvent");
    }

    /**
     * Starts a network reload and binds the current copy at once, so the screen has content while
     * the load runs; the load result is bound again when it arrives.
     */
    private void reloadFeedItem() {
        updateFeedItem(feedItem);
        setFeedItem(feedItem);
    }

    private ViewGroup getAbuseRoot() {
        return (ViewGroup) findViewById(R.id.ll_abuse_root);
    }

    @Override
    protected int getMenuResId() {
        return showMenu ? R.menu.menu_feed_item_details_with_edit : 0;
    }

    /**
     * Looks up the delete endpoint for this item's type and calls it with the item id; success
     * goes through onBackPressed, which sets RESULT_OK and closes, and failures show HTTP errors
     * and other errors by separate paths.
     */
    @Override
    public void onDeleteConfirmed() {

        FieldBinder binder = new FeedTypeResources(feedItem.getType());
        apiCaller.setParams((String) binder.readField(FeedTypeResources.FeedTypeField.ENDPOINT), feedItem.id);
        apiCaller.execute(this::onBackPressed, e -> {
            if (e instanceof HttpException)
                showHttpError((HttpException) e);
            else
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
        });
    }

    /**
     * Caches view references and registers this activity as click listener on the rows that exist
     * in the layout; guests get the send-message row hidden.
     */
    protected void findViews() {
        smartLinkView = findViewById(R.id.smart_link_preview_container);
        noInternetView = (NoInternetView) findViewById(R.id.no_internet);
        moreInfoView = findViewById(R.id.ll_more_information);
        dateDayView = findViewById(R.id.tv_event_date_day);
        dateMonthView = findViewById(R.id.tv_event_date_month);
        actionSubjectFirstView = findViewById(R.id.tv_action_subject_first);
        attendLabelView = findViewById(R.id.event_attend_label);
        nameView = findViewById(R.id.tv_event_name);
        actionSubjectSecondView = findViewById(R.id.tv_action_subject_second);
        actionView = findViewById(R.id.tv_action);
        inviteMembersView = findViewById(R.id.ll_invite_members);
        coverView = findViewById(R.id.cover_view);
        dateView = findViewById(R.id.tv_date);
        attendingCountView = (TextView) findViewById(R.id.tv_attending_count);
        locationView = (TextView) findViewById(R.id.tv_location);
        descriptionView = (ExpandableTextView) findViewById(R.id.tv_feed_item_description);
        findViewById(R.id.feed_item_image_bottom_layout);
        contactUsView = (ViewGroup) findViewById(R.id.ll_feed_item_contact_us);
        if (UserSession.getInstance().isGuest()) {
            findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
        }

        attendSwitch = (SwitchCompat) findViewById(R.id.ll_feed_event_attend_switch);
        setClickListenerIfNotNull(moreInfoView);
        setClickListenerIfNotNull(findViewById(R.id.ll_feed_item_send_message));
        setClickListenerIfNotNull(findViewById(R.id.event_attend));
        setClickListenerIfNotNull(findViewById(R.id.ll_invite_members));
        setClickListenerIfNotNull(findViewById(R.id.ll_feed_item_donate));
        setClickListener(R.id.ll_feed_members, this);
        setClickListenerIfNotNull(contactUsView);
        setClickListenerIfNotNull(attendingCountView);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; any other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RC_MODIFY_EVENT:
                    reloadFeedItem();
                    break;
                case RC_INVITE_MEMBERS:
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<Member> users = (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                        // Nothing is shown when the list is missing or the activity is closing.
                        if (users == null || isFinishing())
                            break;
                        // Example: one chosen member shows that member's name, three show the
                        // count 3, and an empty list shows nothing.
                        if (users.size() == 1) {
                            final Member user = users.get(0);
                            if (user != null) {
                                ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n, user.getName()));
                            }
                        } else if (users.size() > 1) {
                            ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n_members, users.size()));
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification as the task's only activity, the splash screen is
        // started before finishing; in every case RESULT_OK is set.
        if (openedFromNotification && isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feed_item_navigate:
                // Navigation needs a location with coordinates and an app that resolves the
                // intent; otherwise a message says which is missing.
                if (feedItem.getLocation() != null && feedItem.getLocation().getLatLng() != null) {
                    Intent intent = IntentFactory.navigationIntent(feedItem.getLocation());
                    if (IntentFactory.canResolveIntent(this, intent)) {
                        startActivity(intent);
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                    }
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                }
                break;
            case R.id.ll_feed_item_send_message:
                // Chat opens only when the author and its id are present.
                if (feedItem.getAuthor() != null && feedItem.getAuthor().id != null)
                    startActivity(IntentFactory.chatIntentForUser(this, feedItem.getAuthor()));
                break;
            case R.id.ll_feed_item_contact_us:
                // The organization id comes from the tag set in setFeedItem.
                startActivity(IntentFactory.contactUsIntent(this, (String) v.getTag()));
                analyticsTracker.logGoogleAnalyticsEvent(new EventsEvent("EventContactOrganizer"));
                break;
            case R.id.ll_feed_item_donate:
                startActivity(IntentFactory.donateIntent(this, feedItem));
                break;
            // The members row and the attendance count both open the attendees list for
            // eventMembership.
            case R.id.ll_feed_members:
            case R.id.tv_attending_count:
                startActivity(IntentFactory.eventAttendeesIntent(this, eventMembership));
                break;
            case R.id.event_attend:
                // The row toggles its switch, as the switch's own tap does, unless it is off or a
                // request is pending.
                if (attendSwitch.isEnabled() && attendSwitch.isClickable())
                    attendSwitch.toggle();
                break;
            case R.id.ll_invite_members:
                startActivityForResult(IntentFactory.shareWithUsersFeedIntent(this, feedItem.id, feedItem, 2), RC_INVITE_MEMBERS);
                analyticsTracker.logGoogleAnalyticsEvent(new EventsEvent("EventInviteMembers"));
                break;
            case R.id.ll_more_information:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this,
                        feedItem, feedItem.getAttachments(), feedItem.getLinks(),
                        "", 2));
                break;
            case R.id.ll_feed_item_organizer_profile:
                // Organization posts open the organization and personal posts open the author's
                // profile by id; a missing organization or author id shows a message, and the
                // analytics event is logged either way.
                if (feedItem.isPostAsOrganization()) {
                    if (feedItem.getOrganization() != null) {
                        startActivity(IntentFactory.organizationIntent(v.getContext(),
                                feedItem.getOrganization().getId()));
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    }
                } else {

                    String organizerId = feedItem.getAuthorId();
                    if (TextUtils.isEmpty(organizerId)) {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                    } else {
                        startActivity(IntentFactory.profileDetailsByIdIntent(this, organizerId));
                    }
                }

                analyticsTracker.logGoogleAnalyticsEvent(new EventsEvent("EventViewOrganizerProfile"));
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retValue = super.onCreateOptionsMenu(menu);


        MenuPermissions.updateMenuWithListener(menu, feedItem);
        if (feedItem != null) {
            // The pin item shows only when the screen was opened from community details, titled
            // pin or unpin by the current state; elsewhere it is hidden.
            MenuItem menuItem = menu.findItem(R.id.menu_pin);
            if (menuItem != null) {
                if (sourceScreen.equalsIgnoreCase(CommunityDetailsFragment.class.getSimpleName())) {
                    if (feedItem.isPinned()) {
                        menuItem.setTitle(getString(R.string.menu_un_pin));
                    } else {
                        menuItem.setTitle(getString(R.string.menu_pin));
                    }
                } else {
                    menuItem.setVisible(false);
                }
            }
        }

        return retValue;

    }


    @Override
    protected void onDestroy() {
        // Disposes the connectivity, load and connected-check subscriptions before the base
        // teardown.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The abuse controller handles the item first; if it consumes it, nothing else runs.
        if (abuseHandler.onMenuItemSelected(item, FeedType.TYPE_EVENTS))
            return true;

        switch (item.getItemId()) {
            case R.id.menu_edit:

                // Each action runs through runWhenConnected, so it is skipped silently while
                // offline.
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter
                        -> startActivityForResult(IntentFactory.modifyEntityIntent(this, feedItem),
                        RC_MODIFY_EVENT)));
                return true;
            case R.id.menu_delete:

                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter
                        -> showDeleteDialog()));
                return true;
            case R.id.menu_pin:
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter
                        -> pinFeedItem()));
                return true;
            case R.id.menu_share:
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter
                        -> shareEvent()));
                return true;
            case R.id.menu_copy_link:
                runWhenConnected(Single.create((SingleOnSubscribe<Object>) emitter
                        -> shareLink()));
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onStart() {
        super.onStart();

        GoogleAnalyticsTracker.getInstance().sendScreenView("EventDetails");
    }

    private void setClickListenerIfNotNull(View v) {
        if (v != null)
            v.setOnClickListener(this);
    }

    /**
     * Replaces feedItem and binds it; null leaves the views unchanged. It also sets the
     * navigation, organizer, chat and contact rows, rebinds the abuse panel and rebuilds the menu.
     */
    protected void setFeedItem(FeedItem2 item) {
        this.feedItem = item;
        if (item == null)
            return;
        bindFeedItem();

        coverView.bind(item.getCover());
        if (item.getDescription() != null) {
            // Turns each literal backslash-n pair into a line break, so stored text a\nb shows as
            // two lines.
            descriptionView.setText(item.getDescription().replaceAll("\\\\n", "\n"));
        }

        final ViewGroup navigateView = (ViewGroup) findViewById(R.id.ll_feed_item_navigate);
        if (navigateView != null) {
            boolean hasLocation = item.hasCoordinates();
            navigateView.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
            navigateView.setOnClickListener(this);
        }

        final View organizerProfileView = findViewById(R.id.ll_feed_item_organizer_profile);
        setClickListenerIfNotNull(organizerProfileView);
        if (organizerProfileView != null) {

            try {
                // The organizer row shows for organization posts or posts by someone else; if the
                // check throws, the row is hidden.
                if (item.isPostAsOrganization() || !UserSession.getInstance().getUserId().equals(item.getAuthorId())) {
                    organizerProfileView.setVisibility(View.VISIBLE);
                } else
                    organizerProfileView.setVisibility(View.GONE);
            } catch (Exception ignored) {
                organizerProfileView.setVisibility(View.GONE);
            }
        }

        View chatView = findViewById(R.id.ll_feed_item_send_message);

        // Chat is hidden for the user's own posts and for guests.
        if (item.getAuthorId() != null && item.getAuthorId().equals(currentUserId)) {
            if (chatView != null) {
                chatView.setVisibility(View.GONE);
            }
        } else if (chatView != null) {
            chatView.setVisibility(View.VISIBLE);
        }

        if (UserSession.getInstance().isGuest() && chatView != null) {
            chatView.setVisibility(View.GONE);
        }

        // Organization posts that have an organization swap chat for the contact row, whose tag
        // carries the organization id read in onClick.
        if (item.isPostAsOrganization() && item.getOrganization() != null) {
            contactUsView.setVisibility(View.VISIBLE);
            contactUsView.setTag(item.getOrganization().getId());
            if (chatView != null)
                chatView.setVisibility(View.GONE);
        }

        PermissionNode permissions = item.getPermissions();
        boolean abuseReported = item.isAbuseReported();
        boolean abuseReportedByUser = item.isAbuseReportedByUser();
        showAbuseMenu(permissions, item.getId(), abuseReported, abuseReportedByUser);
        // Rebuilds the menu so the pin title and permissions match the new item.
        supportInvalidateOptionsMenu();


    }

    private void showLinkCopied(String title, String link) {
        ClipboardUtils.copyToClipboard(this, link);
        final Snackbar snackbar = Snackbar.make(getContentView(),
                getString(R.string.link_copied, title), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Ignore and delete options follow the item's permission actions, and the report status comes
     * from the two abuse flags; dismissing a report opens the delete dialog, and a deletion
     * reloads the item.
     */
    private void showAbuseMenu(PermissionNode permissions, String id, boolean abuseReported, boolean abuseReportedByUser) {
        PermissionManager manager = PermissionManager.getInstance();

        boolean ignoreVisible = manager.containsAction(permissions, "IGNORE_ABUSE_REPORT");
        boolean deleteVisible = manager.containsAction(permissions, "DELETE");

        ReportStatus status = ReportStatusMapper.resolveReportStatus(abuseReported, abuseReportedByUser);

        ReportOptions.ReportOptionsBuilder optionsBuilder = new ReportOptions.ReportOptionsBuilder();
        optionsBuilder.setEntityId(id);
        optionsBuilder.setStatus(status);
        optionsBuilder.setDeleteVisible(deleteVisible);
        optionsBuilder.setIgnoreVisible(ignoreVisible);
        optionsBuilder.setEntityType(EntityType.POST);
        optionsBuilder.setOnDismiss(() -> showDeleteDialog());
        optionsBuilder.setOnDeleted(() -> updateFeedItem(feedItem));
        ReportOptions options = optionsBuilder.build();
        abuseHandler.bind(options, getAbuseRoot(), getSupportFragmentManager());
    }

    /**
     * Shows progress and loads the item by id from the endpoint chosen for its type; a result that
     * arrives while finishing is dropped, otherwise progress hides, the switch becomes clickable
     * and the item is rebound, and errors go to the base handleError.
     */
    public void updateFeedItem(FeedItem2 item) {
        setProgressShown("progressBarTag", true);
        feedItemRepository.setKey(item.getId());
        feedItemRepository.setEndpointFromEntity(item);
        feedItemRepository.setContext(this);
        disposables.add(feedItemRepository.getScheduledSingle()
                .subscribe(new ResultConsumer<FeedItem2>() {
                    @Override
                    public void onNext(FeedItem2 loadedItem) {
                        if (isFinishing())
                            return;
                        hideToolbarProgress();
                        setAttendSwitchClickable(true);
                        setFeedItem(loadedItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }

    /**
     * Requires the SIGN_UP permission action: with it the switch is locked until the call ends,
     * checked means attend and unchecked means cancel, success reloads and failure reverts;
     * without it a sign-up dialog is shown.
     */
    private void onAttendChecked(CompoundButton buttonView,
                                 boolean isChecked) {
        if (PermissionManager.getInstance().hasAction(feedItem.getPermissions(), "SIGN_UP")) {
            setAttendSwitchClickable(false);
            if (isChecked) {
                signUpUseCase.setEventId(feedItem.id);
                signUpUseCase.execute(() -> refreshAfterAttend(), e -> onAttendError(e));

            } else {
                cancelSignUpUseCase.setEventId(feedItem.id);
                cancelSignUpUseCase.execute(() -> refreshAfterAttend(), e -> onAttendError(e));
            }

            analyticsTracker.logGoogleAnalyticsEvent(new EventsEvent("ActionAttendEvents", String.valueOf(isChecked)));
        } else {
            SignUpDialog.createSignUpDialog(this).show();
            attendSwitch.setChecked(!isChecked);
        }
    }

    /**
     * Takes one connectivity value on the main thread and subscribes to task only if connected;
     * the Singles passed in do their work in the subscribe body and emit nothing, and offline the
     * task is dropped.
     */
    private <T> void runWhenConnected(Single<T> task) {
        disposables.add(connectivityMonitor.provide().firstElement()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(connectivity -> {
                    if (connectivity.isConnected()) {

                        disposables.add(task.subscribe());
                    }
                }));
    }

    /**
     * Handles the pin result with a subscriber tied to this activity's lifecycle.
     */
    class FeedItemUpdateCallback extends LifecycleSubscriber {
        public FeedItemUpdateCallback(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
        }

        @Override
        public void onLoadError(Throwable e) {
            // The result is ignored once the activity is finishing.
            if (isFinishing()) {
                return;
            }

            hideToolbarProgress();
            if (e instanceof HttpException)
                ErrorDispatcher.getInstance(EventDetailsActivity.this).showError((HttpException) e);
            else
                ErrorDispatcher.getInstance(EventDetailsActivity.this).showError(ErrorMessages.getErrorMessage(EventDetailsActivity.this, e));
        }

        /**
         * The item is not reloaded; the local pinned flag is flipped and the menu rebuilt so the
         * pin title switches.
         */
        @Override
        public void onLoaded() {
            if (isFinishing()) {
                return;
            }
            if (feedItem != null) {
                feedItem.setPinned(!feedItem.isPinned());
            }
            hideToolbarProgress();
            invalidateOptionsMenu();
        }
    }
}
