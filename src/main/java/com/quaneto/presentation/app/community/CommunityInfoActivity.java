/*
 * Shows one community whose feed item arrives in the launch intent, and lets the user join, leave,
 * accept or decline an invite, invite members, edit, delete, report, share a link, send a message,
 * or open the members, organizer or location. onCreate checks the item, injects dependencies and
 * calls loadGroup. loadGroup fetches the community, writes it to ContactCache, rebuilds feedItem
 * and calls bindFeedItem to fill the views. Most view logic reads the community back through
 * getGroup, keyed by feedItem.id, so binding depends on the cache having been filled first.
 * Membership and content changes lead either to another loadGroup or to onBackPressed, which sets
 * the result for the caller.
 */
package com.quaneto.presentation.app.community;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.GroupsEvent;
import com.quaneto.di.community.CommunityComponentImpl;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.ContactViewBinder;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.Visibility;
import com.quaneto.analytics.event2.GroupViewEvent;
import com.quaneto.analytics.event2.JoinGroupEvent;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.MembershipCache;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.GroupPrivacyResources;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.Entity;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ReportStatusMapper;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Besides its own clicks, the activity receives the delete confirmation callback and the
 * CommunityListCallback methods, and it passes itself to groupInviteHelper.attachView in onCreate.
 */
public class CommunityInfoActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener,
        CommunityListCallback {

    private NoInternetView noInternetView;
    private CoverView coverView;
    private TextView nameView;
    private ExpandableTextView descriptionView;
    private TextView locationView;
    /**
     * Every successful loadGroup replaces this item, and its id is the key for getGroup and for
     * every network task started here.
     */
    private FeedItem2 feedItem;
    private ViewGroup joinLayout;
    private TextView joinButton;
    /**
     * Set in onCreate before loadGroup runs; bindFeedItem compares it with the author id to decide
     * whether the send-message row is shown.
     */
    private String currentUserId;

    private TextView membersCountText;
    private TextView sendMessageText;
    private TextView organizationNameView;

    private TextView postsCountView;
    private TextView membersCountView;
    private TextView eventsCountView;

    private View moreInformationView;
    /**
     * Read from the launch intent; when true and this activity is the task root, onBackPressed
     * starts SplashActivity before finishing.
     */
    private boolean fromNotification;

    /**
     * Analytics label that bindGroupDetails sets to closed, public or private and that the join
     * click sends with its event; it stays empty until a group has been bound.
     */
    private String accessType = "";
    /**
     * Stays null until a delete completes, so an ordinary back press returns RESULT_OK with no
     * data.
     */
    private Intent resultIntent;
    private CleverTapEventLogger tracker;
    private ViewGroup invitedDetailsLayout;
    /**
     * Holds the load and observe subscriptions so that onDestroy can dispose them together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set when the join row acts as Leave; onBackPressed then returns a new result intent instead
     * of resultIntent.
     */
    private boolean finishAfterLeave = false;

    /**
     * These are assigned by CommunityComponentImpl in onCreate and are null before that call; an
     * invalid intent item finishes the activity before injection happens.
     */
    @Inject FetchCommunityDetailsTask groupService;
    @Inject CommunityPresenter groupInviteHelper;
    @Inject KeyedEntityLoader feedItemLoader;
    @Inject RecordLoader deleteGroupUseCase;
    @Inject MuteCommunityTask joinGroupUseCase;
    @Inject ReportPanelController abuseReportHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_info;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_community_info;
    }

    /**
     * Looks up the views and wires their clicks. bindFeedItem calls it on every load, so listeners
     * are set again each time. bindClick skips any view that is missing from the layout, and
     * guests never see the send-message row.
     */
    protected void bindViews() {
        moreInformationView = findViewById(R.id.ll_more_information);
        nameView = findViewById(R.id.tv_community_name);
        locationView = findViewById(R.id.tv_community_location);
        organizationNameView = findViewById(R.id.tv_organization_name);
        membersCountText = findViewById(R.id.tv_members_count);
        sendMessageText = findViewById(R.id.tv_send_text);
        coverView = findViewById(R.id.cover_view);
        descriptionView = findViewById(R.id.tv_feed_item_description);
        joinButton = findViewById(R.id.tv_join);
        joinLayout = findViewById(R.id.ll_feed_item_community_join);

        if (UserSession.getInstance().isGuest()) {
            View sendMessageLayout = findViewById(R.id.ll_feed_item_send_message);
            sendMessageLayout.setVisibility(View.GONE);
        }

        bindClick(findViewById(R.id.ll_feed_item_send_message));

        ViewGroup countView = findViewById(R.id.community_counters_layout);
        UiHelpers.setElevationCompat(countView, 9);
        postsCountView = findViewById(R.id.community_posts_count);
        membersCountView = findViewById(R.id.community_members_count);
        eventsCountView = findViewById(R.id.community_events_count);
        membersCountView.setOnClickListener(this);
        findViewById(R.id.communty_members_title).setOnClickListener(this);
        noInternetView = findViewById(R.id.no_internet);

        bindClick(joinLayout);

        setClickListener(R.id.ll_feed_members, this);
        bindClick((findViewById(R.id.ll_feed_item_contact_us)));
    }

    /**
     * Fills the views from the given item and the cached community; a null item is stored and
     * nothing else happens. Near the end it rebuilds the abuse report panel and asks for the
     * options menu to be prepared again.
     */
    protected void bindFeedItem(FeedItem2 feedItem) {

        this.feedItem = feedItem;
        if (feedItem == null) {
            return;
        }

        // bindViews has to run before bindGroupDetails, because bindGroupDetails writes into the
        // view fields that bindViews assigns.
        bindViews();

        bindGroupDetails();

        coverView.bind(feedItem.getCover());

        if (feedItem.getDescription() != null) {
            // The pattern \\\\n matches a literal backslash followed by n, so stored escape
            // sequences become real line breaks.
            descriptionView.setText(feedItem.getDescription().replaceAll("\\\\n", "\n"));
        }

        ViewGroup locationLayout = findViewById(R.id.ll_feed_item_navigate);
        if (locationLayout != null) {
            locationLayout.setVisibility(feedItem.hasCoordinates() ? View.VISIBLE : View.GONE);
            locationLayout.setOnClickListener(this);
        }

        View organizerLayout = findViewById(R.id.ll_feed_item_organizer_profile);
        bindClick(organizerLayout);

        if (organizerLayout != null) {
            // Assumes the typed content is a Community. If it is null, the organizer row is hidden
            // and the method returns early, which skips the message row, the counters, the abuse
            // panel and the menu refresh below.
            Community group = (Community) feedItem.getTypedContent();
            if (group == null) {
                organizerLayout.setVisibility(View.GONE);
                return;
            }

            Entity organizer = group.getOwner();

            // The row is hidden when the group has no owner or when the owner id equals the
            // signed-in user's id.
            if (organizer == null
                    || UserSession.getInstance().getUserId().equals(organizer.id)) {
                organizerLayout.setVisibility(View.GONE);
            } else {
                organizerLayout.setVisibility(View.VISIBLE);
            }
        }

        View sendMessageLayout = findViewById(R.id.ll_feed_item_send_message);

        // This check shows the row for everyone except the author, and each check after it can
        // only hide the row again. The later checks cover a group missing from the cache, an
        // applicant, invitee or unknown role on a volunteer or community item, and a guest user.
        if( feedItem.getAuthorId()!=null && currentUserId.equals(feedItem.getAuthorId())) {
            if (sendMessageLayout != null) {
                sendMessageLayout.setVisibility(View.GONE);
            }
        } else {
            if (sendMessageLayout != null) {
                sendMessageLayout.setVisibility(View.VISIBLE);
            }
        }

        if (getGroup() == null) {
            if (sendMessageLayout != null)
                sendMessageLayout.setVisibility(View.GONE);
        }

        if (getGroup() != null) {
            if(getGroup().getRole()== CommunityRole.ROLE_APPLICANT
                    || getGroup().getRole()== CommunityRole.ROLE_INVITEE
                    || getGroup().getRole()== CommunityRole.ROLE_UNKNOWN) {
                if (feedItem.getType() == FeedType.TYPE_VOLUNTEER || feedItem.getType() == FeedType.TYPE_COMMUNITY) {
                    if (sendMessageLayout != null)
                        sendMessageLayout.setVisibility(View.GONE);
                }
            }
        }

        if (UserSession.getInstance().isGuest()) {
            if (sendMessageLayout != null)
                sendMessageLayout.setVisibility(View.GONE);
        }

        // When the group is not cached, the counters keep whatever text they already had.
        if (getGroup() != null) {
            postsCountView.setText(String.valueOf(getGroup().getPostCount()));
            membersCountView.setText(String.valueOf(getGroup().getActiveMembersCount()));
            eventsCountView.setText(String.valueOf(getGroup().getEventCount()));
        }

        PermissionNode permissionNode = feedItem.getPermissionNode();
        boolean isReported = feedItem.isAbuseReported();
        boolean isReportedByMe = feedItem.isAbuseReportedByUser();
        showAbuseMenu(permissionNode, feedItem.getId(), isReported, isReportedByMe);


        // Makes onPrepareOptionsMenu run again, so the menu items follow the newly bound role and
        // permissions.
        supportInvalidateOptionsMenu();

    }

    /**
     * Closes the screen through onBackPressed, so the result logic there applies here as well.
     */
    @Override
    public void onLoading() {
        onBackPressed();
    }

    /**
     * Only RESULT_OK is handled. Request code 4252 comes back from the members list and from the
     * edit screen, and it reloads the group. Code 4248 comes back from the invite screen and
     * reports who was invited.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ( resultCode == Activity.RESULT_OK ) {

            switch ( requestCode ) {
                case 4252:
                    loadGroup();
                    break;
                case 4248:
                    if(data != null) {
                        // The extra is read as a serialized list of Member. One member gives a
                        // message with that member's name, several members give a count (for
                        // example, 3 members give the plural message filled with 3), and an empty
                        // list shows nothing.
                        List<Member> members = (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                        if(members != null) {
                            if(members.size() == 1) {
                                Member member = members.get(0);
                                if(member != null) {
                                    ErrorDispatcher.getInstance(this).showMessage(getString(R.string.n_was_invited_to_c,
                                            member.getName(), feedItem.getName()));
                                }
                            } else if (members.size() > 1) {
                                ErrorDispatcher.getInstance(this).showMessage(getString(R.string.n_users_were_invited_to_c,
                                        members.size(), feedItem.getName()));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Every path here returns RESULT_OK. After a leave, the result is a new intent carrying 0
     * under the result key. Otherwise it is resultIntent, which holds data only after a completed
     * delete.
     */
    @Override
    public void onBackPressed() {

        if ( fromNotification && isTaskRoot()) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }

        if(finishAfterLeave){
            Intent intent = new Intent();
            intent.putExtra("com.sarcs.membersresultValue", 0);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK, resultIntent);
        }

        finish();
    }

    private void bindClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Dispatches taps by view id. The member views open the pending user list with request code
     * 4252, so any change there reloads the group. The join case logs its event with the
     * accessType label and then passes the cached group to handleJoinClick.
     */
    @Override public void onClick(View view) {

        switch ( view.getId() ) {

            case R.id.communty_members_title:
            case R.id.community_members_count:
            case R.id.ll_feed_members:
            case R.id.tv_members_count:
                Community community = (Community) feedItem.getTypedContent();
                startActivityForResult(IntentFactory.pendingCommunityIntent(this, community, community.getVisibleMembers(), PendingActivity.PendingListType.USERLIST), 4252);
                break;
            case R.id.group_accept:
                acceptInvite(this.feedItem);
                break;
            case R.id.group_decline:
                declineInvite(this.feedItem);
                break;
            case R.id.ll_attachments:
            case R.id.ll_more_information:
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, feedItem, feedItem.getAttachments(), feedItem.getLinks(), "", 2));
                break;
            case R.id.ll_feed_item_community_join:
                Community group = getGroup();
                tracker.logCleverTapEvent(JoinGroupEvent.create("Join Group", group.getName(), group.getId(), accessType));
                handleJoinClick(group);
                break;
            case R.id.ll_feed_item_navigate:
                // Both the location and its coordinates must be present; otherwise a no-location
                // message is shown. An intent that no installed app can resolve shows a
                // cannot-open message instead.
                if (feedItem.getLocation() != null && feedItem.getLocation().getCoordinates() != null) {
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
            case R.id.ll_feed_item_organizer_profile:
                // Starts from the author id, but when the typed content is a Community it replaces
                // that with the owner id, which may be null. An empty or null id shows a
                // no-organizer message.
                String organizerId = feedItem.getAuthorId();
                Community group2 = (Community) feedItem.getTypedContent();
                if (group2 != null)
                    organizerId = group2.getOwner() == null ? null : group2.getOwner().id;
                if (TextUtils.isEmpty(organizerId)) {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.no_organizer_found);
                } else
                    startActivity(IntentFactory.profileDetailsByIdIntent(this, organizerId));
                break;
            case R.id.ll_feed_item_send_message:
                Community group1 = getGroup();
                startActivity(IntentFactory.chatIntentForCommunity(this, group1));
                break;
        }
    }

    /**
     * Order matters here. The intent item is checked before injection, and an item that is null,
     * has no type or is TYPE_ALL finishes the screen at once. Injection must happen before
     * loadGroup, which uses groupService, and the presenter is attached only after the load has
     * started.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();

        tracker = ((BaseApplication) getApplication()).getAppComponent().cleverTapEventLogger();
        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false );
        PermissionHelper.requestLocationPermission(this);
        currentUserId = UserSession.getInstance().getUserId();
        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        if(feedItem == null || feedItem.getType() == null || feedItem.getType().equals(FeedType.TYPE_ALL)){
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }
        invitedDetailsLayout = findViewById(R.id.ll_community_invited_details);

        // The invite accept and decline buttons are wired once here, unlike the views that
        // bindViews wires again on each load.
        Button groupAccept = findViewById(R.id.group_accept);

        Button groupReject = findViewById(R.id.group_decline);

        groupReject.setOnClickListener(this);

        groupAccept.setOnClickListener(this);

        CommunityComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setCommunityModule(getAppModule())
                .build()
                .inject(this);

        loadGroup();
        groupInviteHelper.attachView(this);

    }

    /**
     * The null checks cover the early finish in onCreate, which returns before any injection has
     * taken place.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (groupInviteHelper != null) groupInviteHelper.detachView();
        disposables.dispose();
        if (abuseReportHelper != null) abuseReportHelper.detach();
    }

    /**
     * The abuse panel gets the first chance at every item, and ids that match nothing fall through
     * to the superclass. Edit sends a new Community built from the current item with code 4252, so
     * a save reloads the group. Invite uses code 4248, so the result can name the invitees.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if(abuseReportHelper.onMenuItemSelected(item, FeedType.TYPE_COMMUNITY)){
            return true;
        }

        switch ( item.getItemId() ) {
            case R.id.menu_edit:
                startActivityForResult(IntentFactory.editCommunityWithDataIntent(this, new Community(feedItem)), 4252);
                break;
            case R.id.menu_delete:
                showDeleteDialog();
                break;
            case R.id.menu_invite:
                startActivityForResult(IntentFactory.inviteUsersIntent(this, getGroup(), 1), 4248);
                break;
            case R.id.menu_copy_link:
                // The share link carries the group id and the view-group flag. The link arrives
                // later in the callback, which copies it and names the item type using the title
                // resource from FeedTypeResources.
                HashMap params = AnalyticsParams.create();
                params.put("groupId", feedItem.id);
                params.put("view-group", "true");
                ShareHelper.shareUrl(this, "view-group", params , link -> {
                    int title = (Integer) new FeedTypeResources(feedItem.getType()).readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID);

                    showLinkCopied(getString(title), link);
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void showLinkCopied(String title, String link) {
        ClipboardUtils.copyToClipboard(this, link);

        Snackbar.make(getContentView(), getString(R.string.link_copied, title), 0).show();
    }

    /**
     * Runs after every menu invalidation. Shared item visibility comes from MenuPermissions first,
     * and then the invite item is shown only when the role allows inviting.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {

        MenuPermissions.updateMenuWithListener(menu, feedItem);
        updateInviteMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reloads the group so that the role, the join row and the menu are rebuilt from freshly
     * fetched data.
     */
    @Override public void onCompleted() {
        loadGroup();
    }

    /**
     * Turns any failure into readable text through ErrorMessages and shows it; join failures also
     * arrive here through onJoinError.
     */
    @Override public void onActionError(Throwable error) {
        final String message = ErrorMessages.getErrorMessage(this, error);
        ErrorDispatcher.getInstance(this).showError(message);
    }

    /**
     * This single call serves both declining an invite and leaving a joined group, and the
     * presenter receives only the group id.
     */
    public void declineInvite(FeedItem2 feedItem) {
        groupInviteHelper.leaveCommunity(feedItem.id);
    }

    /**
     * This and the role checks below return false when the item has no role yet, so no action is
     * offered until a role is set.
     */
    private boolean isApplicant() {
        return feedItem.getRole() != null && feedItem.getRole().isApplicant();
    }

    private boolean isGuest() {
        return UserSession.getInstance().isGuest();
    }

    private boolean isInvited() {
        return feedItem.getRole() != null && feedItem.getRole().isInvited();
    }

    private boolean canJoin() {
        return feedItem.getRole() != null && feedItem.getRole().canJoin(feedItem.getPermissionNode());
    }

    private boolean canLeave() {
        return feedItem.getRole() != null && feedItem.getRole().canLeave(feedItem.getUiActions());
    }

    private boolean canInviteMembers() {
        return feedItem.getRole() != null && feedItem.getRole().canInvite(feedItem.getPermissionNode());
    }

    /**
     * On Lollipop and newer, the drawable is loaded through AppCompatResources; older versions set
     * the resource id directly.
     */
    private void setJoinBackground(int id) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            joinLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, id));
        } else {
            joinLayout.setBackgroundResource(id);
        }
    }

    /**
     * Used as the positive button of the closed-group dialog; it reads the group from the cache
     * again when the button is tapped.
     */
    DialogInterface.OnClickListener joinClickListener = (dialogInterface, where) -> joinGroup(getGroup());

    /**
     * The join row acts according to role. It joins when canJoin holds, leaves when canLeave
     * holds, and otherwise opens the sign-up dialog. When canJoin holds and the group reports
     * canApply, only a message is shown and no request is sent.
     */
    private void handleJoinClick(Community group) {
        if (canJoin()) {
            if(group.canApply()){
                ErrorDispatcher.getInstance(this).showMessage(R.string.already_applied_to_community);
            } else {
                confirmJoin(group);
            }
        } else if(canLeave()){
            // Leaving a group goes through the decline request
            finishAfterLeave = true;
            declineInvite(feedItem);
        } else {
            SignUpDialog.createSignUpDialog(this).show();
        }
    }

    /**
     * Closed groups ask for confirmation first, and only its positive button leads to joinGroup;
     * groups with any other access type join at once.
     */
    private void confirmJoin(Community community) {
        if (community.getAccessType() == Visibility.CLOSED) {
            androidx.appcompat.app.AlertDialog.Builder joinDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            joinDialog.setMessage(R.string.community_join_dialog);
            joinDialog.setPositiveButton(getString(R.string.join), joinClickListener);
            joinDialog.setNegativeButton(getString(R.string.cancel), null);
            joinDialog.create().show();
        } else {
            joinGroup(community);
        }
    }

    /**
     * Sends the join with this community's id. For a closed group, success only switches the row
     * to Pending. Any other group is added to MembershipCache for the current user, the item is
     * observed, the community details screen opens and the join row is hidden. Failures go to
     * onJoinError.
     */
    private void joinGroup(Community community) {
        tracker.logGoogleAnalyticsEvent(new GroupsEvent("Groups - Explore", "ActionJoinGroup"));
        joinGroupUseCase.setCommunityId(community.id);
        joinGroupUseCase.execute(() -> {
            if (community.getAccessType() == Visibility.CLOSED) {
                ErrorDispatcher.getInstance(this).showMessage(R.string.success);
                showPendingButton();
            } else {
                MembershipCache.getInstance(this).addMembership(this, currentUserId, community);
                observeFeedItem();
                startActivity(IntentFactory.communityDetailsByTypeIntent(this, FeedType.TYPE_COMMUNITY, feedItem.id));
                hideJoinButton();
            }
        }, this::onJoinError);
    }

    public void acceptInvite(FeedItem2 feedItem) {
        groupInviteHelper.acceptInvite(feedItem.id);
    }

    /**
     * Context, endpoint and key must all be set on the loader before execute. The subscription is
     * kept in disposables, and errors show their message.
     */
    public void observeFeedItem() {

        feedItemLoader.setContext(this);
        feedItemLoader.setEndpointFromEntity(feedItem);
        feedItemLoader.setKey(feedItem.getId());
        disposables.add(feedItemLoader.execute(new ResultConsumer<FeedItem2>() {
            @Override public void onError(Throwable error) {
                ErrorDispatcher.getInstance(CommunityInfoActivity.this).showError(error.getMessage());
            }

            @Override public void onNext(FeedItem2 data) {

            }
        }));
    }

    private void updateInviteMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_invite);
        if (item != null) {
            item.setVisible(canInviteMembers());
        }
    }

    /**
     * First copies the cached role onto the current item, so the role checks have a value before
     * the network answers. On success the fetched community is written to ContactCache before
     * bindFeedItem runs, because getGroup reads it from there. feedItem is then rebuilt with the
     * old type, the fetched role and an author made from the owner id. On failure an error with an
     * OK action closes the screen.
     */
    private void loadGroup() {

        Community group = getGroup();
        if (group != null) {
            feedItem.setRole(group.getRole());
        }

        setProgressShown("progressBarTag", true);
        groupService.setCommunityId(feedItem.id);
        disposables.add(groupService.execute(data -> {
            Community groupData = (Community) data;
            ArrayList<Community> list = new ArrayList<>(); list.add(groupData);
            ContactCache.getInstance(this).insertAll(this, list);
            feedItem = new FeedItem2(groupData, feedItem.getType());
            feedItem.setRole(groupData.getRole());
            feedItem.setAuthor(new Member(groupData.getOwnerId()));
            bindFeedItem(feedItem);
            invalidateOptionsMenu();
            tracker.logCleverTapEvent(GroupViewEvent.create("Group details View", groupData.getName(), groupData.getId()));
            setProgressShown("progressBarTag", false);
        }, error -> {
            setProgressShown("progressBarTag", false);
            ErrorDispatcher.getInstance(this).reportError(500, error.getMessage(), new ActionItem(getString(R.string.ok), view -> finish()));
        }));

    }

    /**
     * The ignore and delete choices appear only when the permission node contains
     * IGNORE_ABUSE_REPORT or DELETE. The report status comes from the two reported flags, and the
     * panel's dismiss callback opens the delete confirmation.
     */
    private void showAbuseMenu(PermissionNode permissionNode, String entityId, boolean isReported, boolean isReportedByMe) {
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean showIgnore = permissionManager.containsAction(permissionNode, "IGNORE_ABUSE_REPORT");
        boolean showDelete = permissionManager.containsAction(permissionNode, "DELETE");
        ReportPanelController.ReportStatus status = ReportStatusMapper.resolveReportStatus(isReported, isReportedByMe);

        ReportPanelController.ReportOptions.ReportOptionsBuilder optionsBuilder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        optionsBuilder.setEntityId(entityId);
        optionsBuilder.setStatus(status);
        optionsBuilder.setDeleteVisible(showDelete);
        optionsBuilder.setIgnoreVisible(showIgnore);
        optionsBuilder.setEntityType(ReportPanelController.EntityType.GROUP);
        optionsBuilder.setOnDismiss(() -> {
            showDeleteDialog();
        });
        ReportPanelController.ReportOptions reportOptions = optionsBuilder.build();

        abuseReportHelper.bind(reportOptions, getAbuseRoot(), getSupportFragmentManager());
    }

    /**
     * Hides the row, then picks at most one state, in priority order: Pending, Join, Leave. If
     * none applies, the row stays hidden.
     */
    private void updateJoinState() {
        hideJoinButton();
        if (isApplicant()) {
            showPendingButton();
        } else if ((canJoin() && !isInvited() || isGuest())) {
            showJoinButton();
        } else if (canLeave()) {
            showLeaveButton();
        }
    }

    private ViewGroup getAbuseRoot() {
        return findViewById(R.id.ll_abuse_root);
    }

    private void hideJoinButton() {
        joinLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the click listener again, because showPendingButton removes it.
     */
    private void showJoinButton() {
        joinLayout.setVisibility(View.VISIBLE);

        setJoinBackground(R.drawable.bg_button);

        joinButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.groupJoinTextColor));
        joinButton.setText(getString(R.string.join).toUpperCase());
        bindClick(joinLayout);
    }

    private void showLeaveButton() {
        joinLayout.setVisibility(View.VISIBLE);
        // mutate gives this drawable its own state, so making its fill transparent leaves other
        // users of the same resource unchanged.
        GradientDrawable drawable = (GradientDrawable) androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_border_scann_button).mutate();
        drawable.setColor(Color.TRANSPARENT);
        setJoinBackgroundDrawable(drawable);

        joinButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        joinButton.setText(getString(R.string.leave).toUpperCase());
        bindClick(joinLayout);
    }

    private void setJoinBackgroundDrawable(final Drawable drawable) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                joinLayout.setBackground(drawable);
            else
                joinLayout.setBackgroundDrawable(drawable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the click listener, so taps do nothing until the Join or Leave state binds it again.
     * The text color is parsed from the theme's reading color string.
     */
    private void showPendingButton() {
        joinLayout.setVisibility(View.VISIBLE);
        setJoinBackground(R.drawable.bg_button_pending);
        joinButton.setTextColor(Color.parseColor(viewStyler.getTheme().getTextReading()));
        joinButton.setText(getString(R.string.pending).toUpperCase());
        joinLayout.setOnClickListener(null);
    }

    /**
     * Returns null until the community for the current id is in ContactCache, which loadGroup
     * ensures after a successful fetch.
     */
    private Community getGroup() {
        return ContactCache.getInstance(this).getById(feedItem.id);
    }

    /**
     * Used as the error callback of the join task and simply hands the error to onActionError.
     */
    public void onJoinError(Throwable throwable) throws Exception {
        onActionError(throwable);
    }

    /**
     * Does nothing when the group is not cached. Otherwise it sets the join state, title, member
     * text, privacy icon and label, organization, address and name. The invite buttons appear only
     * when the group's UI actions allow a reply, and once shown, the more-information row is never
     * hidden again here.
     */
    private void bindGroupDetails() {

        Community group = getGroup();
        if ( group == null ) {
            return;
        }

        if (feedItem.getType() == FeedType.TYPE_VOLUNTEER) {
            sendMessageText.setText(R.string.send_volunteers_message);
        }

        updateJoinState();

        setTitle(R.string.about);

        membersCountText.setText(String.format(getString(R.string.n_members), group.getActiveMembersCount()));

        membersCountText.setOnClickListener(this);

        FieldBinder accessTypeField = new GroupPrivacyResources(group.getAccessType());
        ImageView privacyIconView = findViewById(R.id.iv_community_info_accesstype);
        privacyIconView.setImageResource((Integer) accessTypeField.readField(GroupPrivacyResources.GroupPrivacyField.ICON16));

        // Zero stands for an access type outside the three cases below. In that case the label
        // view keeps its layout text and accessType keeps its previous value.
        int groupAccessType = 0;
        switch (group.getAccessType()) {
            case CLOSED:
                groupAccessType = R.string.closed_group_of;
                accessType = "closed";
                break;
            case PUBLIC:
                groupAccessType = R.string.public_group_of;
                accessType = "public";
                break;
            case PRIVATE:
                groupAccessType = R.string.private_group_of;
                accessType = "private";
                break;
        }

        if ( groupAccessType != 0 ) {
            TextView accessTypeView = findViewById(R.id.tv_community_info_accesstype);
            accessTypeView.setText(groupAccessType);
        }

        ContactViewBinder.bindPerson(feedItem.getOrganization(), organizationNameView);

        LocationHelper.showItemAddress(this, feedItem, locationView);

        nameView.setText(group.getName());
        invitedDetailsLayout.setVisibility(MenuPermissions.canRespondToInvite(group.getUiActions()) ? View.VISIBLE : View.GONE);

        if (feedItem.hasAttachmentsOrLinks()) {
            moreInformationView.setVisibility(View.VISIBLE);
            moreInformationView.setOnClickListener(this);
        }
    }

    private void showDeleteDialog() {
        DeleteConfirmDialogFragment dialog = new DeleteConfirmDialogFragment();
        dialog.show(getSupportFragmentManager(), "deleteDialog");
    }

    /**
     * Deletes through the endpoint that FeedTypeResources gives for this item's type, together
     * with the item id. On completion it stores 0 under the result key in resultIntent and leaves
     * through onBackPressed, so the caller gets RESULT_OK with that extra.
     */
    @Override public void onDeleteConfirmed() {

        FieldBinder typedField = new FeedTypeResources(feedItem.getType());
        deleteGroupUseCase.setParams((String) typedField.readField(FeedTypeResources.FeedTypeField.ENDPOINT), feedItem.id);

        deleteGroupUseCase.execute(new io.reactivex.CompletableObserver() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onComplete() {
                resultIntent = new Intent();
                resultIntent.putExtra("com.sarcs.membersresultValue", 0);
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not HttpException fail the cast. The catch takes them, prints
                // them and shows their message.
                try {
                    ErrorDispatcher.getInstance(CommunityInfoActivity.this).showError((HttpException) e);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    onActionError(e);
                }
            }
        });
    }

}
