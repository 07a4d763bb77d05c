/*
 * Shows one volunteer opportunity and lets the user volunteer, accept or decline an invitation,
 * leave, edit or delete it. onCreate injects the request objects through Dagger, reads the id and
 * flags from the intent, and calls fetchVolunteer. The loaded Community is kept in the volunteer
 * field, which the click handlers, menu actions and requests read, so they depend on a fetch
 * having succeeded. showVolunteer looks up the views, and bindVolunteerDetails then picks which
 * action block to show from the user's role and permitted actions. Each request shows the shared
 * progress indicator; its callbacks hide it and then swap layouts, go back, or report an error
 * through ErrorDispatcher.
 */
package com.quaneto.presentation.app.volunteer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.VolunteeringEvent;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.controllers.LocationController;
import com.quaneto.cache.ContactCache;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.VolunteerRequestEvent;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.Entity;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.di.DaggerVolunteerComponent;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerDetailRequest;
import com.quaneto.network.request.VolunteerRequest;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * One onClick switch on the view id serves every view bound with bindClickListener or
 * setClickListener, and the DeleteConfirmListener callback supplies onDeleteConfirmed for the
 * delete confirmation dialog.
 */
public class VolunteerInfoActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {
    /**
     * Comes from EXTRA_VOLUNTEER_ANCHOR and is only used to pick the cover placeholder drawable.
     */
    private boolean volunteerAnchor = false;
    /**
     * The injected fields below are set by the component in onCreate and are null before that.
     * leaveService handles both leaving and declining an invitation, and joinService sends the
     * volunteer request from the confirmation dialog.
     */
    @Inject
    FetchCommunityDetailsTask volunteerLoader;
    @Inject
    VolunteerRequest acceptService;
    @Inject
    VolunteerDetailRequest joinService;
    @Inject
    EntityStatusRequest leaveService;
    @Inject
    RecordLoader deleteLoader;
    @Inject
    CleverTapEventLogger analytics;

    /**
     * The session user id is captured once in onCreate and compared with the owner id in
     * showVolunteer.
     */
    String userId;
    /**
     * volunteerLayout, imageBottomLayout and joinTextView are looked up in bindViews, so they stay
     * null until the first successful fetch.
     */
    View volunteerLayout;
    protected View imageBottomLayout;
    TextView joinTextView;
    /**
     * Read in onBackPressed to decide whether the splash screen must be started before finishing.
     */
    private boolean fromNotification;
    private TextView volunteerCountView;
    private TextView secondaryCaptionView;
    private TextView nameView;
    /**
     * Set by showVolunteer even when the result is null, and replaced on every refetch.
     */
    private Community volunteer;
    private TextView subheaderView;
    private ExpandableTextView descriptionView;
    private View donateLayout;
    /**
     * Unlike the other layouts, this one is looked up in onCreate rather than in bindViews.
     */
    private ViewGroup invitedDetailsLayout;
    private ViewGroup communityJoinLayout;
    private ViewGroup leaveGroupLayout;
    private CoverView coverView;

    /**
     * Only the fetchVolunteer subscriptions are tracked here and disposed in onDestroy. The
     * execute-based requests are not added; instead, their success callbacks check isFinishing().
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) getContentView());
        showHomeButton();

        // Injection must finish before fetchVolunteer uses volunteerLoader a few lines below.
        DaggerVolunteerComponent.Builder componentBuilder = DaggerVolunteerComponent.builder();
        componentBuilder.applicationComponent(getComponent());
        componentBuilder.build().inject(this);

        fromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // loader unchanged.
        String volunteerId = getIntent().getStringExtra("com.sarcs.members.EXTRA_COMMUNITY_ID");
        volunteerAnchor = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_VOLUNTEER_ANCHOR", false);

        // The permission request runs on its own, separately from the fetch. The distance row in
        // showVolunteer appears only if the permission is already granted when the result is
        // bound.
        PermissionHelper.requestLocationPermission(this);
        userId = UserSession.getInstance().getUserId();
        invitedDetailsLayout = (ViewGroup) findViewById(R.id.ll_community_invited_details);
        Button groupAccept = (Button) findViewById(R.id.group_accept);
        Button groupDecline = (Button) findViewById(R.id.group_decline);
        // The accept and decline buttons are wired before any data arrives; their handlers read
        // volunteer.id.
        groupDecline.setOnClickListener(this);
        groupAccept.setOnClickListener(this);
        fetchVolunteer(volunteerId);
    }

    private void fetchVolunteer(String volunteerId) {
        // Every request in this activity uses the same "progressBarTag", so the indicator is
        // shared.
        setProgressShown("progressBarTag", true);
        volunteerLoader.setCommunityId(volunteerId);
        // On success the result is cast to Community and bound before the progress is hidden. On
        // error the progress is hidden, the message is logged, and then it is shown to the user.
        io.reactivex.disposables.Disposable task = volunteerLoader.getScheduledSingle().subscribe(result -> {
            showVolunteer((Community) result);
            setProgressShown("progressBarTag", false);
        }, error -> {
            setProgressShown("progressBarTag", false);
            Logger.logDebug(error.getMessage());
            ErrorDispatcher.getInstance(VolunteerInfoActivity.this).showMessage(error.getMessage());
        });
        disposables.add(task);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_delete:
                showDeleteDialog();
                return true;
            case R.id.menu_edit:
                // The edit screen uses request code 4252; onActivityResult refetches when it
                // returns RESULT_OK.
                startActivityForResult(IntentFactory.modifyEntityForCommunityIntent(this, FeedType.TYPE_VOLUNTEER, volunteer.getId()), 4252);
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // MenuPermissions decides the menu entries from the current volunteer, which is null until
        // the fetch succeeds.
        MenuPermissions.updateMenuWithListener(menu, volunteer);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is reported on every onStart, so returning from another activity counts
        // again.
        GoogleAnalyticsTracker.getInstance().sendScreenView("VolunteerDetails");
    }

    /**
     * On success, the invited, join and volunteer blocks are hidden and the leave block is shown.
     * On error, the progress is only hidden and no message appears.
     */
    public void acceptInvitation(String volunteerId) {
        setProgressShown("progressBarTag", true);
        acceptService.setVolunteerId(volunteerId);
        acceptService.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String s) {
                // The response can arrive after the activity has started finishing; in that case
                // nothing is touched.
                if (isFinishing()) return;
                hideProgress();
                setViewVisibility(invitedDetailsLayout, View.GONE);
                setViewVisibility(communityJoinLayout, View.GONE);
                setViewVisibility(leaveGroupLayout, View.VISIBLE);
                setViewVisibility(volunteerLayout, View.GONE);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * On success this exits through onBackPressed, so RESULT_OK is set and the
     * notification/root-task handling applies. Errors are shown by their message.
     */
    public void leaveGroup(String volunteerId) {
        setProgressShown("progressBarTag", true);
        leaveService.setEntityId(volunteerId);
        leaveService.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String s) {
                if (isFinishing()) return;
                hideProgress();
                VolunteerInfoActivity.this.onBackPressed();
            }

            @Override
            public void onError(Throwable t) {
                if (isFinishing()) return;
                hideProgress();
                ErrorDispatcher.getInstance(VolunteerInfoActivity.this).showMessage(t.getMessage());
            }
        });
    }

    /**
     * This helper and setViewVisibility accept null because some ids may be missing from the
     * layout, or their views may not be bound yet.
     */
    private void bindClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns without binding anything when the result is null. bindViews must run before
     * bindVolunteerDetails, because the latter writes to the view fields that bindViews assigns.
     */
    protected void showVolunteer(final Community volunteer) {
        this.volunteer = volunteer;
        if (volunteer == null) return;

        bindViews();
        bindVolunteerDetails();
        coverView.bindWithPlaceholder(volunteer.getCover(), volunteerAnchor ? R.drawable.ic_volunteer_anchor_white_96 : R.drawable.ic_volunteer_wthite_96);

        if (volunteer.getDescription() != null) {
            // The Java literal "\\\\n" is the regex \\n, which matches a backslash followed by n.
            // For example, the text Line1\nLine2 (containing a literal backslash and n) becomes
            // two real lines.
            descriptionView.setText(volunteer.getDescription().replaceAll("\\\\n", "\n"));
        }

        // The caption strip is hidden only when both captions are empty. INVISIBLE, unlike GONE,
        // keeps its space in the layout.
        if (volunteerCountView.getText().length() == 0 && secondaryCaptionView.getText().length() == 0) {
            imageBottomLayout.setVisibility(View.INVISIBLE);
        } else {
            imageBottomLayout.setVisibility(View.VISIBLE);
        }

        ViewGroup navigationLayout = (ViewGroup)findViewById(R.id.ll_feed_item_navigate);
        if (navigationLayout != null) {
            // The navigation row is shown only for items that have a location; its tap is handled
            // in onClick.
            navigationLayout.setVisibility(volunteer.hasLocation() ? View.VISIBLE : View.GONE);
            navigationLayout.setOnClickListener(this);
        }

        // The distance row needs all three: a location on the item, a granted permission, and a
        // current location. Thanks to short-circuiting, buildLocation is called only when the
        // first two hold.
        boolean locationPermissionExists = volunteer.hasLocation() && PermissionHelper.hasLocationPermission(this)
                && LocationController.getInstance().buildLocation(this) != null;

        if(findViewById(R.id.ll_location_view_layout) != null) {
            findViewById(R.id.ll_location_view_layout).setVisibility(locationPermissionExists ? View.VISIBLE : View.GONE);
        }

        View organizerLayout = findViewById(R.id.ll_feed_item_organizer_profile);
        bindClickListener(organizerLayout);
        if (organizerLayout != null) {
            if (volunteer == null) {
                organizerLayout.setVisibility(View.GONE);
            }

            // The organizer row is shown only when an owner exists and is not the signed-in user.
            Entity organizer = volunteer.getOwner();
            if (organizer != null && !UserSession.getInstance().getUserId().equals(organizer.id)) {
                organizerLayout.setVisibility(View.VISIBLE);
            } else {
                organizerLayout.setVisibility(View.GONE);
            }
        }

        View messageView = findViewById(R.id.ll_feed_item_send_message);
        if (volunteer.getOwnerId() != null && userId.equals(volunteer.getOwnerId())) {
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        } else {
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }
        }
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        // The role check reads the ContactCache copy of this community, not the fetched object;
        // the null check skips it when the cache has no entry.
        if (getCachedVolunteer() != null && (getCachedVolunteer().getRole() == CommunityRole.ROLE_APPLICANT
                || getCachedVolunteer().getRole() == CommunityRole.ROLE_INVITEE
                || getCachedVolunteer().getRole() == CommunityRole.ROLE_UNKNOWN)
                && messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().isGuest() && messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the community up by the id of the fetched volunteer, so it needs volunteer to be
     * non-null.
     */
    private Community getCachedVolunteer() {
        return ContactCache.getInstance(this).getById(volunteer.id);
    }

    /**
     * Roles are checked in order: invitee, applicant, owner, then any other. For other roles,
     * REQUEST_JOIN is tested after LEAVE, so with both actions present the volunteer block wins
     * and the leave block is hidden. With neither action present, the layout's default
     * visibilities stay.
     */
    private void bindVolunteerDetails() {
        if (volunteer.getRole().equals(CommunityRole.ROLE_INVITEE)) {
            setViewVisibility(leaveGroupLayout, View.GONE);
            // Unlike leaveGroupLayout, these two are used directly and not through
            // setViewVisibility, so both ids must exist in the layout.
            invitedDetailsLayout.setVisibility(View.VISIBLE);
            volunteerLayout.setVisibility(View.GONE);
        } else if (volunteer.getRole().equals(CommunityRole.ROLE_APPLICANT)) {
            // Applicants see "pending", and the click listener is removed so the volunteer block
            // can't send a second request.
            joinTextView.setText(getString(R.string.pending));
            volunteerLayout.setOnClickListener(null);
            setViewVisibility(leaveGroupLayout, View.GONE);
        } else if (volunteer.getRole().equals(CommunityRole.ROLE_OWNER)) {
            volunteerLayout.setVisibility(View.GONE);
        } else {
            if (PermissionManager.getInstance().hasAction(volunteer.getPermissions(), "LEAVE")) {
                volunteerLayout.setVisibility(View.GONE);
                setViewVisibility(leaveGroupLayout, View.VISIBLE);
            }
            if (PermissionManager.getInstance().hasAction(volunteer.getPermissions(), "REQUEST_JOIN")) {
                setViewVisibility(leaveGroupLayout, View.GONE);
                setViewVisibility(volunteerLayout, View.VISIBLE);
            }
        }
        setTitle(R.string.about);
        LocationHelper.showAddress(this, volunteer.getLocation(), subheaderView);
        // The member count is boxed and formatted into n_volunteers. With a count of 12, for
        // example, the resource's placeholder receives 12.
        volunteerCountView.setText(String.format(getString(R.string.n_volunteers), Integer.valueOf(volunteer.getMembersCount())));
        nameView.setText(volunteer.getName());
    }

    /**
     * Runs on every showVolunteer, including after an edit refetch, so the views are looked up
     * again and their listeners reattached. Attachments and links are bound with this activity as
     * their listener.
     */
    protected void bindViews() {
        AttachmentItemView attachmentItemView = new AttachmentItemView(findViewById(R.id.ll_attachments));
        attachmentItemView.bind(volunteer.getLinks(), volunteer.getAttachments(), this);
        coverView = (CoverView) this.findViewById(R.id.cover_view);
        ImageView subheaderImage = (ImageView) this.findViewById(R.id.iv_feed_item_subheader);
        volunteerCountView = (TextView) this.findViewById(R.id.tv_feed_item_image_caption);
        secondaryCaptionView = (TextView) this.findViewById(R.id.tv_feed_item_image_caption2);
        nameView = (TextView) this.findViewById(R.id.tv_feed_item_name);
        TextView organizerView = (TextView) this.findViewById(R.id.tv_feed_item_entities_owner);
        TextView distanceView = (TextView) findViewById(R.id.tvLocation);
        subheaderView = (TextView) this.findViewById(R.id.tv_feed_item_subheader);
        descriptionView = (ExpandableTextView) this.findViewById(R.id.tv_feed_item_description);
        imageBottomLayout = findViewById(R.id.feed_item_image_bottom_layout);
        joinTextView = (TextView) findViewById(R.id.tv_join);
        donateLayout = findViewById(R.id.ll_feed_item_donate);
        bindClickListener(donateLayout);
        // Guests never see the message row.
        if (UserSession.getInstance().isGuest())
            findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
        bindClickListener(findViewById(R.id.ll_feed_item_send_message));
        bindClickListener(findViewById(R.id.event_attend));
        volunteerLayout = findViewById(R.id.ll_feed_item_volunteer);
        bindClickListener(volunteerLayout);
        communityJoinLayout = (ViewGroup) findViewById(R.id.ll_feed_item_community_join);
        leaveGroupLayout = (ViewGroup) findViewById(R.id.ll_feed_item_leave_group);
        bindClickListener(communityJoinLayout);
        bindClickListener(leaveGroupLayout);
        setClickListener(R.id.ll_feed_members, this);
        bindClickListener(findViewById(R.id.ll_feed_item_contact_us));
        // The contact row carries the organization id, or null, as its tag; onClick casts it back
        // to String for the contact intent.
        findViewById(R.id.ll_feed_item_contact_us).setTag(volunteer.getOrganization() == null ? null : volunteer.getOrganization().getId());
    }

    private void showDeleteDialog() {
        DeleteConfirmDialogFragment deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        // Confirmation comes back through onDeleteConfirmed.
        deleteConfirmDialogFragment.show(getSupportFragmentManager(), "deleteDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4252 is shared by the edit and members screens; a RESULT_OK from either
        // reloads the current volunteer.
        if (resultCode == RESULT_OK && requestCode == 4252) {
            fetchVolunteer(volunteer.id);
        }
    }

    @Override
    public void onDeleteConfirmed() {
        // Deletes under the "volunteers" type. Success exits through onBackPressed, and failure
        // goes to showError.
        deleteLoader.setParams("volunteers", volunteer.id);
        deleteLoader.execute(() -> onBackPressed(), error -> showError(error));
    }

    /**
     * HttpException goes to the dispatcher's error handling. Any other error type is shown by its
     * message.
     */
    private void showError(Throwable t) {
        // Any exception thrown while reporting the error is caught and printed, so a failed report
        // does not propagate.
        try {
            if (t instanceof HttpException) {
                ErrorDispatcher.getInstance(this).showError((HttpException) t);
            } else {
                ErrorDispatcher.getInstance(this).showMessage(t.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_volunteers_info;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification as the only activity in its task, the splash screen is
        // started first so that finishing does not leave the task empty.
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(VolunteerInfoActivity.this, SplashActivity.class));
        }
        // RESULT_OK is set on every back press, not only after a change.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending fetch from calling showVolunteer on a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Runs when the volunteer confirmation dialog's positive button is pressed. It records an
     * analytics event labelled with the volunteer's name, then sends the request. Success switches
     * to the pending state and shows a success message; an error only hides the progress.
     */
    DialogInterface.OnClickListener joinDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            GoogleAnalyticsTracker.getInstance()
                    .sendEventWithLabel("VolunteerDetails", "Volunteer", "VolunteerRequest",
                            volunteer.getName());
            setProgressShown("progressBarTag", true);
            joinService.setVolunteerId(volunteer.id);
            joinService.execute(new ResultConsumer<String>() {
                @Override
                public void onNext(String s) {
                    if (isFinishing()) return;
                    hideProgress();
                    showPendingState();
                    ErrorDispatcher.getInstance(VolunteerInfoActivity.this).showMessage(R.string.success);
                }

                @Override
                public void onError(Throwable t) {
                    hideProgress();
                }
            });
        }
    };

    /**
     * Matches the applicant branch of bindVolunteerDetails: the text is set to pending and the
     * click listener is removed so the request is not sent twice.
     */
    private void showPendingState() {
        joinTextView.setText(getString(R.string.pending));
        volunteerLayout.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_feed_members:
                // Opens the visible members as a USERLIST. It shares request code 4252, so a
                // RESULT_OK return reloads the details.
                startActivityForResult(IntentFactory.pendingCommunityIntent(this, volunteer, volunteer.getVisibleMembers(), PendingActivity.PendingListType.USERLIST), 4252);
                break;
            case R.id.ll_feed_item_leave_group:
            // Declining an invitation uses the same leave request as leaving.
            case R.id.group_decline:
                leaveGroup(volunteer.id);
                break;
            case R.id.group_accept:
                acceptInvitation(volunteer.id);
                break;
            case R.id.ll_feed_item_contact_us:
                startActivity(IntentFactory.contactUsIntent(this, (String) v.getTag()));
                break;
            case R.id.ll_feed_item_donate:
                startActivity(IntentFactory.donateIntent(this, new FeedItem2(volunteer, FeedType.TYPE_VOLUNTEER)));
                break;
            // The profile opened is the owner entity's id. If there is no owner, or its id is
            // empty, no_organizer_found is shown instead.
            case R.id.ll_feed_item_organizer_profile:
                String userId = volunteer.getOwnerId();
                if (volunteer != null) {
                    Entity organizer = volunteer.getOwner();
                    userId = organizer != null ? organizer.id : null;
                }
                if (!TextUtils.isEmpty(userId)) {
                    startActivity(IntentFactory.profileDetailsByIdIntent(this, userId));
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                }
                break;
            case R.id.ll_feed_item_navigate:
                // Without a location or its coordinates, a message is shown and no map intent is
                // built.
                if (volunteer.getLocation() == null || volunteer.getLocation().getCoordinates() == null) {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                    break;
                }
                Intent mapIntent = IntentFactory.navigationIntent(volunteer.getLocation());
                // The intent is checked first because startActivity throws
                // ActivityNotFoundException when no app can handle it.
                if (IntentFactory.canResolveIntent(this, mapIntent))
                    startActivity(mapIntent);
                else
                    ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                break;
            case R.id.ll_feed_item_send_message:
                startActivity(IntentFactory.chatIntentForCommunity(this, getCachedVolunteer()));
                break;
            case R.id.ll_attachments:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, new FeedItem2(volunteer, FeedType.TYPE_VOLUNTEER), volunteer.getAttachments(), volunteer.getLinks(), "", 2));
                break;
            case R.id.ll_feed_item_volunteer:
                // Both analytics events are logged on every tap, before the guest and join checks,
                // so guests and users who cannot join are counted too.
                analytics.logCleverTapEvent(VolunteerRequestEvent.create("Volunteer request sent"));
                analytics.logGoogleAnalyticsEvent(new VolunteeringEvent("BecomeAVolunteer"));
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(this).show();
                    return;
                }

                // When the role cannot join at this access level, the tap does nothing beyond
                // analytics. Applicants get a message. Everyone else gets a confirmation dialog
                // whose positive button runs joinDialogListener, while cancel just closes it.
                if (volunteer.getRole().canJoin(volunteer.getAccessLevel())) {
                    if (volunteer.getRole().isApplicant()) {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.already_applied_to_volunteering);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.volunteering_join_dialog);
                    builder.setPositiveButton(getString(R.string.volunteer), joinDialogListener);
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    builder.create().show();
                }
                break;
        }
    }
}
