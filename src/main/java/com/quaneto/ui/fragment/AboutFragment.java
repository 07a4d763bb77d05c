/*
 * Shows one organization's details from a serialized Organization in the fragment arguments, and
 * lets the user contact it, navigate to it, open its website or downloads, and follow or unfollow
 * it. onAttach injects the loaders through the about component. onCreateView reads the arguments,
 * wires the views in initViews, then fills them in bindOrganization, which needs the view fields
 * that initViews sets. The follow state is kept in the follow text view's tag: updateFollowButton
 * writes it and toggleFollow reads it to choose which request to run. Running requests are held as
 * disposables and disposed in onDestroy.
 */
package com.quaneto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.api.request.OrganizationUserCountRequest;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.app.di.component.about.AboutComponentImpl;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.analytics.event2.FollowOrganizationEvent;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Visibility2;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.tokens.loader.TokenLoader;
import com.quaneto.utils.DeviceUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Fragment to show the organization's detailed information.
 * Additional about content is loaded when the arguments ask for it.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Injected in onAttach; loadAboutContent runs it, and its result supplies the HTML shown in
     * aboutText.
     */
    TokenLoader aboutInteractor;

    /**
     * Run from toggleFollow when the tag is false. Its subscription is kept in followDisposable so
     * a repeat tap or onDestroy can dispose it.
     */
    OrganizationCountRequest followUseCase;
    Disposable followDisposable;

    /**
     * Run from toggleFollow when the tag is null or true; its observer sets the button to not
     * following on success.
     */
    OrganizationUserCountRequest unfollowUseCase;
    Disposable unfollowDisposable;

    /**
     * Starts as an already disposed instance so onDestroy can call dispose without a null check,
     * even when loadAboutContent never ran.
     */
    Disposable loadDisposable = Disposables.disposed();

    private LinearLayout websiteLayout;
    private View downloadsLayout;
    private LinearLayout followLayout;
    private TextView followText;
    private ImageView coverImage;
    private ImageView logoImage;
    private TextView nameText;
    private ExpandableTextView aboutText;
    private NoInternetView noInternetView;
    /**
     * Read from the toolbar_visibility argument. When false, the layout's toolbar is hidden
     * instead of being set as the action bar.
     */
    private boolean showToolbar;
    /**
     * Deserialized from the arguments in onCreateView before initViews runs. Every binding step
     * and click case calls methods on it, so it has to be non-null by then.
     */
    private Organization organization;

    /**
     * Binds the organization's information to the views.
     */
    private void bindOrganization() {
        // The follow row's visibility follows whether the description is blank. The follow button
        // inside it is shown or hidden separately, by isDisableUnfollow in initViews.
        followLayout.setVisibility(TextBlankUtils.isBlank(organization.getDescription()) ? View.GONE : View.VISIBLE);
        // Sets the initial tag so that the first tap in toggleFollow picks the request matching
        // the loaded state.
        updateFollowButton(organization.isFollowing());
        // A null about text becomes an empty string so Html.fromHtml gets a non-null input.
        aboutText.setText(Html.fromHtml(organization.getAbout() == null ? "" : organization.getAbout()));
        // The website row is only ever hidden here; otherwise it keeps the visibility set in the
        // layout.
        if (TextBlankUtils.isBlank(organization.getWebsiteUrl())) {
            websiteLayout.setVisibility(View.GONE);
        }
        // Downloads show when either array has at least one entry, and null arrays count as empty.
        // For example, no attachments but one link still shows the row.
        if ((organization.getAttachments() != null && organization.getAttachments().length > 0)
                || (organization.getLinks() != null && organization.getLinks().length > 0)) {
            downloadsLayout.setVisibility(View.VISIBLE);
        } else {
            downloadsLayout.setVisibility(View.GONE);
        }
        nameText.setText(organization.getName());
        ImageLoader.getInstance().loadCircleWithPlaceholder(
                coverImage, organization.getCover(), R.drawable.cover_img_placeholder);
        // Logo order: logoRtg drawn as is, else the plain logo drawn with rounded corners of size
        // 8, else the image view is hidden.
        if (!TextBlankUtils.isBlank(organization.getLogoRtg())) {
            ImageLoader.getInstance().loadPlain(logoImage, organization.getLogoRtg());
        } else if (!TextBlankUtils.isBlank(organization.getLogo())) {
            ImageLoader.getInstance().loadRoundedCorners(logoImage, organization.getLogo(), 8);
        } else {
            logoImage.setVisibility(View.GONE);
        }
        // Only the presence of the key matters, not its value. With it, the visibility of the name
        // and about text is left to loadAboutContent's result; without it, both are shown right
        // away.
        if (getArguments().containsKey("com.sarcs.members.EXTRA_LOAD_ABOUT_CONTENT")) {
            loadAboutContent();
        } else {
            aboutText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the detailed about content.
     */
    private void loadAboutContent() {
        // On success, the name is replaced by the app's full name string when that string is
        // non-blank, and the about text by the loaded HTML, which is then shown and toggled.
        // Errors are only printed. The disposable is disposed in onDestroy.
        loadDisposable = aboutInteractor.execute(result -> {
            String name = getString(R.string.app_full_name);
            if (!TextBlankUtils.isBlank(name)) {
                nameText.setText(name);
                nameText.setVisibility(View.VISIBLE);
            }
            aboutText.setText(Html.fromHtml(result.getContent()));
            aboutText.setVisibility(View.VISIBLE);
            aboutText.toggleExpanded();
        }, Throwable::printStackTrace);
    }

    /**
     * Decides contact, navigate, location and follow-button visibility from the organization and
     * sets the click listeners. bindOrganization later handles the images, texts and downloads.
     */
    private void initViews(View view) {
        if (showToolbar) {
            setupToolbar(view);
        } else {
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        aboutText = (ExpandableTextView) view.findViewById(R.id.etvAboutText);
        LinearLayout contactLayout = (LinearLayout) view.findViewById(R.id.llContact);
        LinearLayout navigateLayout = (LinearLayout) view.findViewById(R.id.llNavigate);
        websiteLayout = (LinearLayout) view.findViewById(R.id.llWebSite);
        downloadsLayout = view.findViewById(R.id.ll_downloads);
        followLayout = (LinearLayout) view.findViewById(R.id.llFollow);
        followText = (TextView) view.findViewById(R.id.tvFollow);
        coverImage = (ImageView) view.findViewById(R.id.ivCover);
        logoImage = (ImageView) view.findViewById(R.id.ivLogo);
        nameText = (TextView) view.findViewById(R.id.tvOrganizationName);
        TextView locationText = (TextView) view.findViewById(R.id.tvOrganizationLocation);
        // The main activities button is hidden and gets no listener here.
        view.findViewById(R.id.btn_main_activities).setVisibility(View.GONE);

        // The contact row shows when at least one of phone, email or fax is non-blank, and only
        // then gets the click listener.
        if (TextBlankUtils.isBlank(organization.getPhone()) && TextBlankUtils.isBlank(organization.getEmail()) &&
                TextBlankUtils.isBlank(organization.getFax())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setOnClickListener(this);
        }

        navigateLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        downloadsLayout.setOnClickListener(this);

        // With unfollow disabled the follow button is hidden and gets no listener, so toggleFollow
        // cannot be triggered from it.
        if (organization.isDisableUnfollow()) {
            followText.setVisibility(View.GONE);
        } else {
            followText.setVisibility(View.VISIBLE);
            followText.setOnClickListener(this);
        }

        navigateLayout.setVisibility(organization.hasValidLocation() ? View.VISIBLE : View.GONE);

        // No location, or a blank address without valid coordinates, hides the text. A non-blank
        // address without valid coordinates shows the raw address text. Valid coordinates show the
        // formatted address.
        if (organization.getLocation() == null ||
                (TextBlankUtils.isBlank(organization.getLocation().getAddressText()) && !organization.hasValidLocation())) {
            locationText.setVisibility(View.GONE);

        } else if (!TextBlankUtils.isBlank(organization.getLocation().getAddressText()) && !organization.hasValidLocation()) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(organization.getLocation().getAddressText());

        } else { //if has valid location
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(organization.getLocation().getFormattedAddress());
        }
    }

    /**
     * Stores the state as a Boolean tag, which toggleFollow reads back. Following uses the follow
     * background, primary-color text and the Following label; not following uses the unfollow
     * background, inverse color and the Follow label.
     */
    private void updateFollowButton(boolean following) {
        followText.setTag(following);
        followText.setBackgroundResource(following ? R.drawable.bg_button_follow : R.drawable.bg_button_unfollow);
        followText.setTextColor(ThemeAttrUtils.getThemeAttrValue(getActivity(), following ?
                R.attr.colorPrimary : R.attr.colorPrimaryInverse));
        followText.setText(following ? R.string.following : R.string.follow);
    }

    /**
     * Disposes and nulls the field only when the subscription is still live; an already disposed
     * one stays in the field.
     */
    private void disposeFollow() {
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
            followDisposable = null;
        }
    }

    /**
     * Same rule as disposeFollow, for the unfollow subscription.
     */
    private void disposeUnfollow() {
        if (unfollowDisposable != null && !unfollowDisposable.isDisposed()) {
            unfollowDisposable.dispose();
            unfollowDisposable = null;
        }
    }

    /**
     * Closed organizations just hide the button and guests get the sign-up dialog. Other users get
     * a progress indicator, an analytics event and one of the two requests, followed by a local
     * broadcast that organizations changed; the broadcast is sent before the request finishes.
     */
    private void toggleFollow() {
        if (organization.getOrganizationState() == Visibility2.CLOSED) {
            followText.setVisibility(View.GONE);
        } else if (UserSession.getInstance().isGuest()) {
            SignUpDialog.createSignUpDialog(getActivity()).show();
        } else {
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
            CleverTapEventLogger eventLogger =
                    ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();
            // A null tag counts as following. Tag null or true runs unfollowUseCase with an
            // observer that sets the button to not following; tag false runs followUseCase and
            // sets it to following.
            if (followText.getTag() == null || (Boolean) followText.getTag()) {
                // Disposes any earlier unfollow request still running, so two of them do not
                // overlap.
                disposeUnfollow();
                eventLogger.logCleverTapEvent(FollowOrganizationEvent.create("Follow Organization",
                        organization.getId(), organization.getName()));
                unfollowUseCase.setOrganizationId(organization.getId());
                unfollowDisposable = unfollowUseCase.execute(new FollowObserver(this, false));
            } else {
                disposeFollow();
                eventLogger.logCleverTapEvent(FollowOrganizationEvent.create("Un Follow Organization",
                        organization.getId(), organization.getName()));
                followUseCase.setOrganizationId(organization.getId());
                followDisposable = followUseCase.execute(new FollowObserver(this, true));
            }
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                    .sendBroadcast(IntentFactory.organizationsChangeIntent());
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.ABOUT;
    }

    /**
     * Makes the layout's toolbar the activity's action bar with the up and home buttons on. The
     * host activity must be an AppCompatActivity, or the casts fail.
     */
    public void setupToolbar(View rootView) {
        //Setup actionbar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayShowHomeEnabled(true);
    }

    /**
     * Builds the about component from the base fragment's app component and data adapter and
     * injects the three loaders. Doing this in onAttach means they exist before onCreateView can
     * reach loadAboutContent.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AboutComponentImpl.Builder builder = AboutComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.setDataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    /**
     * Each case builds an intent from the organization's data; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llContact:

                // All three details are added even when some are blank, and the fax entry uses the
                // phone contact type.
                ContactInfo modelInf = new ContactInfo();
                modelInf.addDetail(new ContactDetail(getString(R.string.tel), organization.getPhone(),
                        ContactDetail.ContactType.PHONE));
                modelInf.addDetail(new ContactDetail(getString(R.string.email), organization.getEmail(),
                        ContactDetail.ContactType.EMAIL));
                modelInf.addDetail(new ContactDetail(getString(R.string.fax), organization.getFax(),
                        ContactDetail.ContactType.PHONE));
                startActivity(IntentFactory.contactInfoIntent(getActivity(), modelInf));
                break;

            case R.id.llNavigate:
                // Navigation starts only when the device can navigate; otherwise the tap does
                // nothing.
                if (DeviceUtils.canNavigate(getActivity())) {
                    LatLng position = organization.getPosition();
                    startActivity(IntentFactory.
                            navigationIntent(position.latitude, position.longitude));
                }
                break;
            case R.id.llWebSite:
                startActivity(IntentFactory.webUrlIntent(getActivity(), organization.getWebsiteUrl()));
                break;
            case R.id.ll_downloads:
                // Builds a feed item of organization type for the attachments screen, which also
                // receives the organization's attachments and links.
                FeedItem2 feedItem = new FeedItem2();
                feedItem.setStatus(2);
                feedItem.setType(FeedType.TYPE_ORGANIZATION);
                startActivity(IntentFactory.attachmentsNoPreviewIntent(getActivity(), feedItem, organization.getAttachments(), organization.getLinks(), "", 2));
                break;
            case R.id.tvFollow:
                toggleFollow();
                break;
            case R.id.btn_main_activities:
                startActivity(IntentFactory.mainActivitiesIntent(getActivity()));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The organization and showToolbar are read before initViews because both it and
        // bindOrganization depend on them.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        showToolbar = getArguments().getBoolean("toolbar_visibility");
        initViews(view);
        bindOrganization();
        return view;
    }

    /**
     * Disposes the about load and both follow subscriptions, so their results no longer reach this
     * fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loadDisposable.dispose();
        disposeFollow();
        disposeUnfollow();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.about);
    }

    /**
     * Result observer tied to the fragment's lifecycle; following is the state the button takes on
     * success.
     */
    private class FollowObserver extends LifecycleResultObserver<LifecycleOwner, Integer> {

        private final boolean following;

        FollowObserver(LifecycleOwner owner, boolean follow) {
            super(owner);
            this.following = follow;
        }

        /**
         * Hides the toolbar progress and sets the button to the requested state, which also
         * updates the tag read by the next toggle.
         */
        @Override
        public void onSuccess(Integer result) {
            ((BaseActivity) getActivity()).hideToolbarProgress();
            updateFollowButton(following);
        }

        /**
         * On failure the button keeps its previous state and the error is passed to the
         * no-internet view.
         */
        @Override
        public void onFailure(Throwable e) {
            ((BaseActivity) getActivity()).hideToolbarProgress();
            noInternetView.handleError(e);
        }
    }
}
