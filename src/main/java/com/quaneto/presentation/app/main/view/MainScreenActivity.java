/*
 * Hosts the main screen. onCreate injects its collaborators, fetches the user profile and push
 * token unless the launch came from the splash screen, caches the user's communities, and shows an
 * update dialog when the "version_supported" extra calls for it. Menu flows either become
 * fragments in R.id.fragment_container (addFlowFragment, pushFragment) or start other activities
 * (startFlow). currentFragment tracks the ScreenHost on display and is used for Back handling,
 * bottom-bar visibility and status-bar color. Request progress appears as a toolbar spinner while
 * pendingRequests holds any tag, and as a modal dialog for the organization-list request.
 */
package com.quaneto.presentation.app.main.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.common.app.home.view.AbsHomeFragment;
import com.quaneto.common.app.main.view.BaseMainActivity;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.common.app.messages.view.RecentMessageChatFragment;
import com.quaneto.common.app.notification.view.NotificationActivity;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component.mainscreen.MainScreenComponentImpl;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.PairHolder;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.helpers.DeviceUtils;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.controllers.MembershipPlans;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.FeedType;
import com.quaneto.auth.tasks.ProfileSyncTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.usecase.model.device.DeviceRegistration;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.q.debug.DebugFragment;
import com.quaneto.home.menu.HomeMenuFragment;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.presentation.app.notification.view.NotificationsActivity;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.EmergencyContactsSheet;
import com.quaneto.ui.fragment.IntroProjectsFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenHost;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ShareUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.quaneto.utils.VersionUtils;
import com.quaneto.callbacks.ScreenView;
import com.quaneto.startup.UpdateDialog;
import com.sarcs.members.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainScreenActivity extends BaseMainActivity
        implements ScreenView, MainScreenView {

    /**
     * These five package-private fields are set by MainScreenActivityMembersInjector during
     * onCreate. They must be filled before the calls that follow injection use them.
     */
    MainScreenPresenter presenter;
    DeviceRegistrationTask pushRegistry;
    SearchCommunitiesTask groupsLoader;
    ProfileSyncTask profileLoader;
    UserStateSaver profileStore;
    /**
     * Non-null only between showLoading and dismissLoading.
     */
    ProgressDialog progressDialog;
    /**
     * Set by pushFragment and refresh. It can be null, and it is not updated when a non-ScreenHost
     * fragment is pushed.
     */
    protected ScreenHost currentFragment;
    /**
     * Tags of requests whose toolbar spinner is still running. Being a Set, a repeated start with
     * the same tag counts once. The spinner is added when the set goes from empty to one tag and
     * removed when it empties again.
     */
    private Set<Object> pendingRequests = new HashSet<>();
    /**
     * A single instance, tinted in setupProgressBar and moved into and out of the toolbar.
     */
    private ProgressBar progressBar;
    /**
     * Set by setProgressShownDelayingMenuRefresh for one setProgressShown call only, then reset. While set, the menu refresh after the
     * last request is posted 5 seconds later.
     */
    private boolean invalidateDelayed = false;
    /**
     * Returned by isActive. While false, setProgressShown drops overlay starts for any tag except
     * GetOrganizationListRequest.
     */
    private boolean fragmentsEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first: registerPushToken and syncOrganizations use the injected
        // tasks, and attachView uses the presenter.
        MainScreenComponentImpl.Builder builder = MainScreenComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.build().injectMainScreenActivity(this);

        registerPushToken();
        setupProgressBar();
        // The first-time flag is passed along so that a successful load can clear it.
        syncOrganizations(BaseApplication.isFirstTimeToFederation(this));

        presenter.attachView(this);

        // The dialog appears only when both the installed version name and the extra are present
        // and compareVersions returns a negative value for the installed version against the
        // supported one.
        String supportedVersion = getIntent().getStringExtra("version_supported");
        try {
            String applicationVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (applicationVersion != null && supportedVersion != null && VersionUtils.compareVersions(applicationVersion, supportedVersion) < 0) {
                UpdateDialog dialog = UpdateDialog.createUpdateDialog(getActivity());
                dialog.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only the stack trace is printed; onCreate carries on without a dialog.
            e.printStackTrace();
        }
    }

    /**
     * Loads up to 1000 communities for the current user as one page from the start and caches them
     * together with their memberships.
     */
    private void syncOrganizations(boolean isFirstTimeFederation) {
        String userId = UserSession.getInstance().getUserId();
        groupsLoader.setUserId(userId);
        groupsLoader.setPage(0);
        groupsLoader.setPageSize(1000);
        groupsLoader.execute(
                orgs -> {
                    ContactCache.saveWithMemberships(getApplicationContext(), (List<Community>) (List) orgs, userId, null, "", 1);
                    // The flag is cleared only after a successful save. A failed load leaves it
                    // true, so BaseApplication still reports it on the next launch.
                    if (isFirstTimeFederation) {
                        BaseApplication.setFirstTimeToFederation(this, false);
                    }
                },
                Throwable::printStackTrace
        );
    }

    @Override
    protected void onDestroy() {
        // Disposes any donation load that loadProfile started, so it is not left running after
        // this activity is destroyed.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onFirstLaunch() {
        Intent intent = getIntent();
        // A TabItem passed under EXTRA_FLOW_MODEL overrides the base first-launch behavior. A
        // selected item starts its flow with null args. Any other item, including null, is handed
        // to a new MainScreenFragment.
        if (intent != null && intent.hasExtra("com.sarcs.members.EXTRA_FLOW_MODEL")) {
            TabItem item = (TabItem) intent.getSerializableExtra("com.sarcs.members.EXTRA_FLOW_MODEL");
            if (item != null && item.isSelected()) {
                startFlow(item, null);
            } else {
                addFragment(R.id.fragment_container, MainScreenFragment.newInstanceWithFlow(item));
            }
        } else {
            super.onFirstLaunch();
        }
    }

    /**
     * Reloads the main screen from scratch; refreshContent asks for this.
     */
    @Override
    protected void loadInitialFragment() {
        replaceFragment(R.id.fragment_container, MainScreenFragment.newInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void openHome() {
        // The presenter calls this after loading donor data when GiveBloodController reports a
        // first run.
        startActivity(IntentFactory.giveBloodIntroductionIntent(this, false, false));
    }

    @Override
    public void openGuestFlow() {
        // The presenter takes this path when it is not a first run.
        openFlowForType(FeedType.TYPE_GIVE_BLOOD);
    }

    /**
     * The bottom bar belongs to the main screen fragment, when that is shown.
     */
    @Override
    public void setNavigationVisible(boolean visible) {
        if (currentFragment instanceof MainScreenFragment) {
            ((MainScreenFragment) currentFragment).setNavigationVisible(visible);
        }
    }

    public void updateActionBar() {
        // getSupportActionBar returns null when no action bar is set, hence the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    protected void registerPushToken() {
        Intent intent = this.getIntent();
        // Runs only when an intent exists and the splash-activity extra is absent or false. It
        // then starts two independent jobs: a profile sync and push-token registration on a
        // background thread.
        if (intent != null && !intent.getBooleanExtra("com.sarcs.members.EXTRA_FROM_SPLASH_ACTIVITY", false)) {
            profileLoader.setIncludeOffers(false);
            profileLoader.execute(
                    pair -> {
                        UserProfile profile = (UserProfile) pair.first;
                        // The profile is saved before the membership check, so it is stored even
                        // without membership details.
                        profileStore.saveUserState(profile);
                        if (profile.getMembershipDetails() != null) {
                            List<MembershipOffer> membershipOffers = (List) pair.second;
                            String profileType = profile.getMembershipDetails().getMembershipPlanId();
                            // The last argument is true exactly when the membership has no plan
                            // id.
                            MembershipPlans.getInstance(getApplicationContext()).displayOffers(membershipOffers, getApplicationContext(),
                                    (profileType == null) ? true : false);
                        }
                    },
                    error -> Logger.logDebug(error.getMessage())
            );
            // FirebaseInstanceId.getToken with a sender id and scope is a blocking call that must
            // stay off the main thread, hence the plain Thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String token = FirebaseInstanceId.getInstance()
                                .getToken(getString(R.string.fcm_defaultSenderId), "FCM");
                        // A null token skips registration.
                        if (token != null) {
                            DeviceRegistrationTask pusher = pushRegistry;
                            // The registration pairs the advertising id with the FCM token, and
                            // the task is started from this background thread.
                            pusher.setRegistration(new DeviceRegistration(DeviceUtils.getAdvertisingId(getApplicationContext()), token));
                            pusher.execute(
                                    () -> {},
                                    Throwable::printStackTrace
                            );
                        }
                    } catch (IOException e) {
                        // A failed token fetch is only reported; nothing retries it.
                        CrashReporter.recordException(e);
                    }
                }
            }.start();
        }
    }

    @Override
    protected Fragment createFragment(Bundle args) {
        // The home menu is an AbsHomeFragment wrapping HomeMenuFragment with the given args.
        return AbsHomeFragment.newInstance(HomeMenuFragment.class, args);
    }

    protected void openProfile() {
        Intent intent = IntentFactory.profileDetailsIntent(this);
        startActivity(intent);
    }

    @Override
    protected void addFlowFragment(FragmentManager fragmentManager, int containerID, TabItem pendingFlow, Bundle args) {
        // Maps the flow id to a ScreenType; ScreenFragmentFactory builds the fragment, which
        // replaces the container. Messages and debug build and commit their own fragment and
        // return early. Membership, projects and license read both the screen type and the args
        // from a PairHolder payload. Any unmapped id leaves screen null and ends in the toast.
        ScreenType screen = null;
        switch (pendingFlow.getId()) {
            case R.id.flow_id_for_you:
                screen = ScreenType.FOR_YOU;
                break;
            case R.id.flow_id_events:
                screen = ScreenType.EVENTS;
                break;
            case R.id.flow_id_feed:
                screen = ScreenType.NEW_FEED;
                break;
            case R.id.flow_id_companies:
                screen = ScreenType.ORGANIZATIONS_LIST;
                break;
            case R.id.flow_id_groups:
                screen = ScreenType.COMMUNITY_LIST;
                break;
            case R.id.flow_id_accuratek:
                screen = ScreenType.ACCURATEK;
                break;
            case R.id.flow_id_ambulance_membership:
                screen = ScreenType.AMBULANCE_FRAGMENT_CONTAINER;
                break;
            case R.id.flow_id_wallet:
                screen = ScreenType.WALLET_LIST;
                break;
            case R.id.flow_id_news:
                screen = ScreenType.NEWS;
                break;
            case R.id.flow_id_people:
                screen = ScreenType.PEOPLE;
                break;
            case R.id.flow_id_connect:
                screen = ScreenType.CONNECT;
                break;
            case R.id.flow_id_players:
                screen = ScreenType.PLAYERS;
                break;
            case R.id.flow_id_player:
                screen = ScreenType.PLAYER;
                break;
            case R.id.flow_id_about:
                screen = ScreenType.ABOUT;
                break;
            case R.id.flow_id_route_manager:
                // The whole TabItem goes into args, so args must be non-null for this flow.
                args.putSerializable("com.sarcs.members.EXTRA_ACCESS_TYPE", pendingFlow);
                screen = ScreenType.ROUTE_MANAGER;
                break;
            case R.id.flow_id_settings:
                screen = ScreenType.SETTINGS;
                break;
            case R.id.flow_id_sports:
                screen = ScreenType.SPORTS;
                break;
            case R.id.flow_id_training:
                screen = ScreenType.TRAINING;
                break;
            case R.id.flow_id_membership:
                // The payload's first value must be a ScreenType and its second a String, or the
                // casts throw. The decoded bundle replaces the incoming args entirely.
                PairHolder holder = (PairHolder) pendingFlow.getPayload();
                screen = (ScreenType)holder.getFirst();
                args = FileUtils.decodeBundle((String)holder.getSecond());
                break;
            case R.id.flow_id_messages:
                // Returning here skips the toolbar lookup below.
                Fragment messagesFragment = RecentMessageChatFragment.newInstance(null, null);
                FragmentTransaction chatsFragmentTransaction = fragmentManager.beginTransaction();
                chatsFragmentTransaction.replace(containerID, messagesFragment);
                chatsFragmentTransaction.commit();
                return;

            case R.id.flow_id_find_job:
                screen = ScreenType.FIND_JOB;
                break;
            case R.id.flow_id_find_partners:
                screen = ScreenType.FIND_A_PARTNER;
                break;
            case R.id.flow_id_projects:
                PairHolder pr = (PairHolder)pendingFlow.getPayload();
                screen = (ScreenType)pr.getFirst();
                args = FileUtils.decodeBundle((String)pr.getSecond());
                break;
            case R.id.flow_id_license:
                PairHolder lc = (PairHolder)pendingFlow.getPayload();
                screen = (ScreenType)lc.getFirst();
                args = FileUtils.decodeBundle((String)lc.getSecond());
                break;

            // For debug
            case R.id.flow_id_debug_view: {
                Fragment fragment = DebugFragment.newInstance();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(containerID, fragment);
                transaction.commit();
                return;
            }
        }

        if (screen != null) {
            // Taken from MainScreenFragment when not yet set, so that setProgressShown has a toolbar to
            // hold the progress bar.
            if (toolbar == null
                    && currentFragment instanceof MainScreenFragment) {
                toolbar = ((MainScreenFragment)currentFragment).getToolbar();
            }
            Fragment fragment = ScreenFragmentFactory.createFragment(screen, args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerID, fragment);
            transaction.commit();
        } else {
            // Shows the literal text "fragment" for flow ids with no mapping.
            Toast.makeText(this, "fragment", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void addScreenFragment(FragmentManager fragmentManager, int containerID, MainState currentState) {
        // Only the action-button flow does anything here. It shows EmergencyContactsSheet through
        // this activity's own support fragment manager, not the one passed in; other ids are
        // ignored.
        switch (currentState.getPendingFlow().getId()) {
            case R.id.flow_id_action_button:
                EmergencyContactsSheet dialog = EmergencyContactsSheet.newInstance(currentState);
                dialog.show(getSupportFragmentManager(), "ActionButtonBottomSheetDialog");
                break;
            default: break;
        }
    }

    private void openFlowForType(FeedType type) {
        // Opens the feed-item list filtered to the given type.
        Intent intent = IntentFactory.feedItemListIntent(this, type);
        startActivity(intent);
    }

    @Override
    protected void startFlow(TabItem item, Bundle args) {
        Intent intent;
        // Read from the cache once; only the membership case uses it.
        UserProfile profile = UserProfileCache.getInstance(this).getUserProfile();

        switch (item.getId()) {
            case R.id.flow_id_your_profile:
                openProfile();
                break;
            case R.id.flow_id_membership:
                // Without a cached profile or membership details the plans screen opens; otherwise
                // the membership card opens.
                if (profile == null || !profile.hasMembershipDetails()) {
                    intent = IntentFactory.membershipPlansIntent(this, true);
                } else {
                    intent = IntentFactory.membershipCardDetailsIntent(this, false);
                }
                startActivity(intent);
                break;
            case R.id.flow_id_give_blood:
                // With an introduction description, donor data loads first and the presenter then
                // picks the screen. Otherwise the give-blood list opens directly.
                if (GiveBloodController.getInstance(this).hasIntroductionDescription()) {
                    presenter.loadProfile();
                } else {
                    openFlowForType(FeedType.TYPE_GIVE_BLOOD);
                }
                break;
            case R.id.flow_id_calendar:
                intent = IntentFactory.calendarIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_events:
                intent = IntentFactory.eventsIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_contact_support:
                GoogleAnalyticsTracker.getInstance().sendEvent("Settings", "Settings", "ContactSupport");
                intent = IntentFactory.contactSupportIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_companies:
                intent = IntentFactory.companiesIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_groups:
                intent = IntentFactory.groupsIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_accuratek:
                intent = IntentFactory.accuratekIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_wallet:
                intent = IntentFactory.walletIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_news:
                // Needs an active organization, whose id scopes the news list.
                intent = IntentFactory.newsIntent(this, ActiveOrganization.getInstance().getOrganization().getId());
                startActivity(intent);
                break;
            case R.id.flow_id_people:
                intent = IntentFactory.peopleIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_connect:
                intent = IntentFactory.connectIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_players:
                intent = IntentFactory.playersIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_player:
                // Reads the player id from args under EXTRA_PLAYER_ID.
                intent = IntentFactory.playerIntent(this, args.getString("com.sarcs.members.EXTRA_PLAYER_ID"));
                startActivity(intent);
                break;
            case R.id.flow_id_notifications:
                intent = NotificationActivity.createIntent(this, NotificationsActivity.class, true);
                startActivity(intent);
                break;
            case R.id.flow_id_messages:
                intent = IntentFactory.chatContactsIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_boma_hotels:
                openFlowForType(FeedType.TYPE_BOMA_HOTELS);
                break;
            case R.id.flow_id_volunteer:
                openFlowForType(FeedType.TYPE_VOLUNTEER);
                break;

            case R.id.flow_id_emergency_alerts:
                openFlowForType(FeedType.TYPE_EMERGENCY);
                break;
            case R.id.flow_id_market:
                openFlowForType(FeedType.TYPE_MARKET);
                break;
            case R.id.flow_id_training:
                openFlowForType(FeedType.TYPE_TRAINING);
                break;
            case R.id.flow_id_find_partners:
                intent = IntentFactory.findAPartnerIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_donate:
                intent = IntentFactory.donateIntent(this, (FeedItem2) null);
                startActivity(intent);
                break;
            case R.id.flow_id_feed:
                intent = IntentFactory.feedIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_projects:
                // The projects intro appears only if it has not been seen for this organization
                // and the organization has intro details. Otherwise the project list opens.
                final Organization org = ActiveOrganization.getInstance().getOrganization();
                if (!IntroProjectsFragment.isIntroSeen(this, org.getId())
                        && org.getProjectMetaData() != null
                        && org.getProjectMetaData().getBody() != null) {
                    intent = IntentFactory.introProjectsIntent(this);
                    startActivity(intent);
                } else {
                    openFlowForType(FeedType.TYPE_PROJECT);
                }
            break;
            case R.id.flow_id_about:
                intent = IntentFactory.aboutIntent(this);
                startActivity(intent);
                break;
            case R.id.flow_id_settings:
                intent = IntentFactory.settingsIntent(this);
                startActivity(intent);
                break;
            default:
                // Shows the literal text "activity" for flow ids with no mapping.
                Toast.makeText(this, "activity", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void shareApp() {
        ShareUtils.shareApp(this);
    }

    /**
     * The theme color goes to the status bar of the main screen fragment, when that is shown.
     */
    @Override
    public void applyThemeColor(int color) {
        if (currentFragment instanceof MainScreenFragment) {
            ((MainScreenFragment) currentFragment).applyStatusBarColor(color);
        }
    }

    public void setupProgressBar() {
        // The bar's indeterminate drawable is rebuilt from its constant state, tinted with the
        // default color of the theme's textColorPrimaryInverse, and set back on the bar.
        progressBar = new ProgressBar(this);
        ColorStateList colorStateList = ThemeAttrUtils.getThemeColorList(this, R.attr.textColorPrimaryInverse);
        int colorPrimary = colorStateList.getDefaultColor();

        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();
        indeterminateDrawable.setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
        progressBar.setIndeterminateDrawable(indeterminateDrawable);
        // A fresh bar starts with no pending tags, so the next start adds it to the toolbar.
        pendingRequests.clear();
    }

    @Override
    public void setLoading(boolean isLoading) {
        fragmentsEnabled = isLoading;
    }

    @Override
    public void setProgressShownDelayingMenuRefresh(Object tag, boolean isOverlay) {
        // Routed through setProgressShown with invalidateDelayed set; that call resets it.
        invalidateDelayed = true;
        setProgressShown(tag, isOverlay);
    }

    @Override
    public void setProgressShown(Object tag, boolean isOverlay) {
        // Any other tag drives the spinner: isOverlay true marks a request start, false its end.
        // Example: A starts, so the set holds {A} and the spinner is added; B starts, {A, B},
        // nothing changes; A ends, {B}, nothing changes; B ends, the set is empty, the spinner is
        // removed and the menu refreshed.
        if (tag.equals("GetOrganizationListRequest")) {
            if (isOverlay) {
                showLoading();
            } else {
                dismissLoading();
            }
        } else {
            // Ends still pass while inactive, so tags already in the set can drain.
            if (!isActive() && isOverlay) {
                return;
            }
            // With no toolbar, tags are neither added nor removed.
            if (toolbar != null) {
                if (isOverlay && pendingRequests.add(tag) && pendingRequests.size() == 1) {
                    if (toolbar != null) {
                        toolbar.post(() -> {
                            int size = (int)getResources().getDimension(R.dimen.progress_bar_size);
                            Toolbar.LayoutParams params = new Toolbar.LayoutParams(size, size, Gravity.END);
                            // Removing first means addView never gets a view that this toolbar
                            // already holds as a child, which it would reject. The layout params
                            // pin a square bar of progress_bar_size to the toolbar's end.
                            toolbar.removeView(progressBar);
                            toolbar.addView(progressBar, params);
                        });
                        // The options menu is rebuilt when the first request starts and again when
                        // the last one ends.
                        supportInvalidateOptionsMenu();
                    }
                }
                if (!isOverlay && pendingRequests.remove(tag) && pendingRequests.isEmpty()) {
                    if (toolbar != null) {
                        // Removal is posted so it runs on the toolbar's message queue after any
                        // pending add.
                        toolbar.post(() -> toolbar.removeView(progressBar));

                        // set by setProgressShownDelayingMenuRefresh: the menu refresh is delayed for this call only
                        if (invalidateDelayed) {
                            toolbar.postDelayed(() -> supportInvalidateOptionsMenu(), 5000L);
                        } else {
                            supportInvalidateOptionsMenu();
                        }
                    }
                }
            }
        }
        // Reset on every path, so a delay set by setProgressShownDelayingMenuRefresh never carries into a later call.
        invalidateDelayed = false;
    }

    public void openNotifications(int count) {
        // Sends the count as an analytics event before opening the notifications screen.
        GoogleAnalyticsTracker.getInstance().sendEventWithLongValue(
                "HomeScreen", "Notifications", "NotificationCount", count
        );
        Intent intent = NotificationActivity.createIntent(this, NotificationsActivity.class, true);
        startActivity(intent);
    }

    @Override
    public void showKeyboard(View view) {}

    @Override
    public boolean isActive() {
        return fragmentsEnabled;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Toolbar getToolbar() {
        // Looks up R.id.toolbar on each call, so this returns null when the current layout has no
        // such view.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean hasPendingProgressTags() {
        // True while any toolbar spinner tag is still pending.
        return !pendingRequests.isEmpty();
    }

    public boolean isActivityDestroyed() {
        // isDestroyed exists only from API 17; older versions always report false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        }
        return false;
    }

    private void showLoading() {
        // Dismissing first means at most one dialog shows and no reference to an open one is lost.
        dismissLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.loading);
        progressDialog.show();
    }

    private void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets Back first; a true return means it consumed the event.
        if (currentFragment != null && currentFragment.onBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle args) {
        // Asking for the screen type already on display restores its state with the new args and
        // creates no fragment. Otherwise the new fragment is tagged with the type name, which the
        // back-stack variant looks up. commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
        if (currentFragment != null
                && screenType.equals(currentFragment.getScreenType())) {
            currentFragment.restoreState(args);
            return;
        }
        // No transaction is started on a finishing or destroyed activity.
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }
        Fragment fragment = ScreenFragmentFactory.createFragment(screenType, args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, screenType.toString());
        transaction.commitAllowingStateLoss();
        if (fragment instanceof ScreenHost) {
            currentFragment = (ScreenHost)fragment;
        }
    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle args, boolean isBackStackEnabled) {
        // With back stack enabled, a fragment already tagged with this type is reused and the new
        // args are not applied to it. The entry is pushed under the type name. Plain commit throws
        // if the activity's state has already been saved, and this path checks neither the current
        // screen type nor whether the activity is finishing.
        if (!isBackStackEnabled) {
            pushFragment(screenType, args);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(screenType.toString());
        if (fragment == null) {
            fragment = ScreenFragmentFactory.createFragment(screenType, args);
        }
        transaction.replace(R.id.fragment_container, fragment, screenType.toString());
        transaction.addToBackStack(screenType.toString());
        transaction.commit();
        if (fragment instanceof ScreenHost) {
            currentFragment = (ScreenHost)fragment;
        }
    }

    @Override
    public void refresh() {
        // Pops one back-stack entry synchronously, then reads whatever now fills the container.
        // currentFragment becomes that fragment, or null if it is not a ScreenHost. With an empty
        // back stack nothing changes.
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() >= 1) {
            manager.popBackStackImmediate();
            Fragment fragment = manager.findFragmentById(R.id.fragment_container);
            currentFragment = fragment instanceof ScreenHost ? (ScreenHost) fragment : null;
        }
    }
}
