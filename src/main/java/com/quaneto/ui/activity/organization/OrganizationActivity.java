/*
 * Shows an organization's profile screen: cover, logo or name, a grid of its feature apps, about
 * text with website, contact, navigation and more-info rows, and a follow button. onCreate injects
 * dependencies, binds views and subscribes to connectivity. Each connected event asks the
 * presenter to fetch the organization by the id from the intent. showOrganization stores the
 * result, falling back to the intent's organization, registers it with app-wide singletons and
 * binds every view. Follow taps run one of two count requests, and FollowObserver then updates the
 * button state kept in the button's tag.
 */
package com.quaneto.ui.activity.organization;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.ForYouEvent;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.controllers.AnalyticsConfig;
import com.quaneto.entity.AppInfo;
import com.quaneto.enums.AppSection;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.FollowOrganizationEvent;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Visibility2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.view.OrganizationAppsGrid;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.organization.request.AboutRequest;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.DeviceUtils;
import com.quaneto.utils.FeatureMapper;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own rows and button, as the grid's tab listener, and as the
 * OrganizationFeaturesView the presenter calls back.
 */
public class OrganizationActivity extends BaseActivity
                                         implements TabItemSelectListener, View.OnClickListener, OrganizationFeaturesView {

    /**
     * Fields without modifiers are filled by the injectOrganization call in onCreate and are null
     * before it.
     */
    OrganizationFeaturesPresenter presenter;
    ConnectivityProvider networkStateProvider;
    CleverTapEventLogger analytics;
    AboutRequest aboutRequest;

    /**
     * Both requests are reused for every tap; the organization id is set on them just before each
     * execute.
     */
    OrganizationCountRequest followUseCase;
    OrganizationUserCountRequest unfollowUseCase;

    /**
     * Handles of the latest follow and unfollow runs, kept so that a new tap can cancel a run of
     * the same kind that is still going.
     */
    io.reactivex.disposables.Disposable followDisposable, unfollowDisposable;

    private NoInternetView noInternetView;
    private OrganizationAppsGrid appsAdapter;
    private RecyclerView appsRecyclerView;

    private ImageView coverImage;
    private ImageView logoImage;
    private TextView nameText;
    private TextView followButton;
    private LinearLayout websiteLayout, contactLayout, navigateLayout, moreInfoLayout;

    private ThemeValues themeConfig;

    /**
     * The organization being shown, null until showOrganization runs; every bind method and click
     * handler reads it.
     */
    private Organization organization;
    /**
     * Organization passed in the intent, possibly null. It is the preferred source of the id to
     * fetch and the fallback when the presenter delivers null.
     */
    private Organization intentOrganization;

    /**
     * Holds the connectivity subscription so that onDestroy can dispose it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Logs an analytics event each time the about text is expanded; bindAbout attaches it.
     */
    private ExpandableTextView.OnViewInteractionListener expandListener = new ExpandableTextView.OnViewInteractionListener() {
        @Override
        public void onExpand() {
            analytics.logGoogleAnalyticsEvent(new ForYouEvent("OrganizationDetails"));
        }
    };

    // the follow state is kept in the button's tag
    private void setFollowState(boolean isFollow) {
        // toggleFollow reads this tag. A false tag sends the next tap through followUseCase,
        // whose success sets the state to true. A true or missing tag goes through unfollowUseCase,
        // whose success sets it to false.
        followButton.setTag(isFollow);
        followButton.setBackgroundResource(isFollow ? R.drawable.bg_button_follow_transparent : R.drawable.bg_button_unfollow);
        // Following uses the theme's primary color on a transparent background; not following uses
        // the theme's inverse text color on the unfollow background.
        int color = isFollow ? ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary) : Color.parseColor(themeConfig.getInverseText());
        followButton.setTextColor(color);
        followButton.setText(isFollow ? R.string.following : R.string.follow);
    }

    /**
     * Cancels a follow run that is still going and drops its handle. A null handle, or one already
     * disposed, is left as it is.
     */
    private void disposeFollow() {
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
            followDisposable = null;
        }
    }

    /**
     * Same as disposeFollow, for the unfollow run.
     */
    private void disposeUnfollow() {
        if (unfollowDisposable != null && !unfollowDisposable.isDisposed()) {
            unfollowDisposable.dispose();
            unfollowDisposable = null;
        }
    }

    /**
     * Decides what a tap on the follow button does: a closed organization hides the button, a
     * guest gets the sign-up dialog, and anyone else starts a follow or unfollow request.
     */
    private void toggleFollow() {
        if (organization.getOrganizationState() == Visibility2.CLOSED) {
            followButton.setVisibility(View.GONE);
        } else if (UserSession.getInstance().isGuest()) {
            SignUpDialog.createSignUpDialog(this).show();
        } else {

            // FollowObserver calls hideToolbarProgress once the request ends, whether it succeeds
            // or fails.
            setProgressShown("progressBarTag", true);
            CleverTapEventLogger analyticsLogger = ((BaseApplication) getApplication()).getAppComponent()
                    .cleverTapEventLogger();
            // The null check comes first so the unboxing cast never sees null.
            if (followButton.getTag() != null && !(boolean) followButton.getTag()) {

                // Cancelling a run of the same kind that is still going means repeated taps leave
                // only the newest run of that kind able to update the button.
                disposeFollow();
                analyticsLogger.logCleverTapEvent(FollowOrganizationEvent.create("Un Follow Organization", organization.getId(), organization.getName()));
                followUseCase.setOrganizationId(organization.getId());
                followDisposable = followUseCase.execute(new FollowObserver(this, true));

            } else {

                disposeUnfollow();
                analyticsLogger.logCleverTapEvent(FollowOrganizationEvent.create("Follow Organization", organization.getId(), organization.getName()));
                unfollowUseCase.setOrganizationId(organization.getId());
                unfollowDisposable = unfollowUseCase.execute(new FollowObserver(this, false));

            }
        }
    }

    /**
     * Fills the about text and shows each action row only when the organization has data for it.
     * Null about text becomes an empty string before HTML parsing.
     */
    private void bindAbout() {
        ExpandableTextView aboutView = (ExpandableTextView) findViewById(R.id.etvAboutText);
        aboutView.setText(Html.fromHtml(organization.getAbout() == null ? "" : organization.getAbout()));

        if (TextBlankUtils.isBlank(organization.getWebsiteUrl())) {
            websiteLayout.setVisibility(View.GONE);
        }
        // The contact row shows if any of phone, email or fax is non-blank; the contact screen
        // built in onClick still lists all three.
        if (TextBlankUtils.isBlank(organization.getPhone())
                        && TextBlankUtils.isBlank(organization.getEmail())
                        && TextBlankUtils.isBlank(organization.getFax())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
        }
        navigateLayout.setVisibility(organization.hasValidLocation() ? View.VISIBLE : View.GONE);
        // More info shows when there is at least one attachment or one link; a null array counts
        // as empty.
        if ((organization.getAttachments() != null && organization.getAttachments().length > 0)
                        || (organization.getLinks() != null && organization.getLinks().length > 0)) {
            moreInfoLayout.setVisibility(View.VISIBLE);
        } else {
            moreInfoLayout.setVisibility(View.GONE);
        }
        aboutView.setOnViewInteractionListener(expandListener);

    }

    /**
     * Looks up the views and wires the four info rows to onClick. The follow button's listener is
     * set later, in bindOrganization.
     */
    private void bindViews() {

        noInternetView = findViewById(R.id.no_internet);
        appsRecyclerView = findViewById(R.id.rvOrganizationApps);

        // The grid reports item taps back to this activity through onSelect.
        appsAdapter = new OrganizationAppsGrid(appsRecyclerView, this, this);

        coverImage = findViewById(R.id.ivCover);
        nameText = findViewById(R.id.tvOrganizationName);
        logoImage = findViewById(R.id.ivLogo);
        followButton = findViewById(R.id.tvFollow);

        websiteLayout = findViewById(R.id.llWebSite);
        websiteLayout.setOnClickListener(this);
        contactLayout = findViewById(R.id.llContact);
        contactLayout.setOnClickListener(this);
        navigateLayout = findViewById(R.id.llNavigate);
        navigateLayout.setOnClickListener(this);
        moreInfoLayout = findViewById(R.id.llMoreInformation);
        moreInfoLayout.setOnClickListener(this);

    }

    /**
     * Binds the fetched organization to the screen. It returns early if the activity is finishing,
     * so the views of an activity that is closing are not updated.
     */
    private void bindOrganization() {
        if (isFinishing()) return;
        setTitle(organization.getName());

        if (TextBlankUtils.isBlank(organization.getCover())) {
            coverImage.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadCircle(coverImage, organization.getCover());
        }

        // The short name is preferred and the full name is used only when it is null; a blank
        // short name is still shown.
        nameText.setText(organization.getShortName() == null ? organization.getName() : organization.getShortName());
        // Logo and name are alternatives. With a logo the name text is hidden; without one the
        // logo view is hidden and the name is shown.
        if (TextBlankUtils.isBlank(organization.getLogoRtg())) {
            logoImage.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().loadCircle(logoImage, organization.getLogoRtg());
            nameText.setVisibility(View.GONE);
        }

        // load organization apps
        List<NavigationItem> navigationItems = new ArrayList<>();
        // Apps with a null app are skipped, and so are those FeatureMapper cannot map. For
        // example, three apps, one with a null app and one unmapped, give one navigation item.
        for (AppInfo item : organization.getApps()) {
            if (item.getApp() != null) {
                item.getApp();
                AppSection donations = AppSection.DONATIONS;
                NavigationItem type = FeatureMapper.toFeatureType(item);
                if (type != null) navigationItems.add(type);
            }
        }
        List<TabItem> items = new ArrayList<>();
        // Each navigation item becomes a tab item and null results are dropped, so the grid can
        // show fewer entries than the organization has apps.
        for (NavigationItem navigationItem : navigationItems) {
            TabItem createdItem = FeatureMapper.createHandler(navigationItem, false);
            if (createdItem != null) items.add(createdItem);
        }
        appsAdapter.showApps(items, organization);

        // show follow/unfollow button

        if (organization.isDisableUnfollow()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(this);
        }

        // The initial state comes from the organization and sets the tag that toggleFollow reads
        // later.
        setFollowState(organization.isFollowing());

        bindAbout();
    }

    @Override
    public void onSelect(TabItem item) {
        // Only items whose payload is an Organization open the features screen; all others are
        // ignored.
        if (item.getPayload() instanceof Organization) {
            Organization org = (Organization) item.getPayload();
            startActivity(IntentFactory.organizationFeaturesIntent(getActivity(), item, org));
        }

    }

    @Override
    public void showProgress(boolean show) {
        setProgressShown("progressBarTag", show);
    }

    /**
     * Receives the result of a follow or unfollow request, tied to the activity's lifecycle
     * through LifecycleResultObserver. following is the button state to show on success.
     */
    private class FollowObserver extends LifecycleResultObserver<LifecycleOwner, Integer> {

        private final boolean following;

        FollowObserver(LifecycleOwner owner, boolean following) {
            super(owner);
            this.following = following;
        }

        @Override
        public void onSuccess(Integer response) {
            hideToolbarProgress();
            setFollowState(following);
        }

        @Override
        public void onFailure(Throwable e) {
            hideToolbarProgress();
            // On failure the button state stays the same and the error goes to the no-internet
            // view.
            noInternetView.handleError(e);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Routes every click by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tvFollow:
                toggleFollow();
                break;
            case R.id.llWebSite:
                startActivity(IntentFactory.webUrlIntent(this, organization.getWebsiteUrl()));
                analytics.logGoogleAnalyticsEvent(new ForYouEvent("OrganizationVisitWebsite"));
                break;
            case R.id.llContact:

                ContactInfo info = new ContactInfo();
                info.addDetail(new ContactDetail(getString(R.string.tel), organization.getPhone(), ContactDetail.ContactType.PHONE));
                info.addDetail(new ContactDetail(getString(R.string.email), organization.getEmail(), ContactDetail.ContactType.EMAIL));
                info.addDetail(new ContactDetail(getString(R.string.fax), organization.getFax(), ContactDetail.ContactType.PHONE));
                startActivity(IntentFactory.contactInfoIntent(this, info));
                analytics.logGoogleAnalyticsEvent(new ForYouEvent("OrganizationContactUs"));

                break;
            case R.id.llNavigate:
                // Navigation starts only when DeviceUtils reports that location is available;
                // otherwise the tap does nothing.
                if (DeviceUtils.isLocationAvailable(this)) {
                    LatLng position = organization.getPosition();
                    startActivity(IntentFactory.navigationIntent(position.latitude, position.longitude));
                }
                break;
            case R.id.llMoreInformation:

                // A bare feed item of organization type goes with the organization's attachments
                // and links to the attachments screen.
                FeedItem2 item = new FeedItem2();
                item.setStatus(2);
                item.setType(FeedType.TYPE_ORGANIZATION);
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, item,
                                                                              organization.getAttachments(),
                                                                              organization.getLinks(),
                                                                              "",
                                                                              2
                ));
                analytics.logGoogleAnalyticsEvent(new ForYouEvent("OrganizationInformation"));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organization;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themeConfig must be read here, before any setFollowState call uses it for the button
        // text color.
        viewStyler.styleChildren((ViewGroup) getContentView());
        themeConfig = viewStyler.getTheme();

        showHomeButton();

        // Either extra may be missing. When the organization extra is present, its id takes
        // precedence over the id extra when fetching.
        intentOrganization = (Organization) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_ORGANIZATION");
        String extraOrganizationId = (String) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID");

        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getAppComponent());
        // Injection must come before attachView, because presenter is null until then.
        builder.build().injectOrganization(this);
        presenter.attachView(this);

        // Views are bound before the connectivity subscription, because its callback uses
        // noInternetView and can lead to showOrganization binding these views.
        bindViews();

        // Every connected event triggers a new fetch, so regaining a connection reloads the
        // organization. Errors from the stream are only printed.
        disposables.add(networkStateProvider.provide().subscribe(connectivity -> {
            if (connectivity.isConnected()) {
                noInternetView.reset();
                presenter.fetchOrganization(intentOrganization != null ? intentOrganization.getId() : extraOrganizationId);
            } else {
                noInternetView.reset();
            }
        }, Throwable::printStackTrace));

    }

    @Override
    protected void onDestroy() {
        // clear disposes the connectivity subscription while keeping the container usable; the
        // follow and unfollow handles are held in their own fields.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void showOrganization(Organization nullableOrganization) {
        // A null from the presenter falls back to the intent's organization; if that is null too,
        // the getId call below throws NullPointerException.
        if (nullableOrganization == null) {
            organization = intentOrganization;
        } else {
            organization = nullableOrganization;
        }
        // The shown organization becomes the current one for analytics, permissions and
        // ActiveOrganization before the views are bound.
        AnalyticsConfig.setAnalyticsOrganizationID(organization.getId());
        PermissionManager.getInstance().setCurrentOrganizationId(organization.getId());
        PermissionManager.getInstance().putStore(organization.getId(), organization);
        ActiveOrganization.getInstance().setOrganization(organization);
        bindOrganization();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
