/*
 * Shows an organization's volunteering screen and lets the signed-in user ask to volunteer for it.
 * onViewCreated reads the Organization from the arguments, fills the logo, title and HTML
 * description, and starts an asynchronous profile load. When the profile arrives,
 * VolunteerProfileCallback builds the form query and the request body from it, attaches the button
 * listener and shows the pending or "become" section by status. A click sends guests to sign-up;
 * for others it checks the current connectivity and then sends the request. All subscriptions
 * share one CompositeDisposable that onDestroy disposes.
 */
package com.quaneto.ui.fragment.feed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.network.request.VolunteeringData;
import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.quaneto.di.DaggerVolunteerComponent;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Run once per view creation in onViewCreated; its result is what enables the button.
     */
    @Inject
    ProfileLoadTask profileLoadTask;

    @Inject
    ConnectivityProvider connectivityProvider;

    /**
     * One request object is reused across clicks; requestBecomeMember overwrites its entity id and
     * body before each execute.
     */
    @Inject
    VolunteeringDetailsRequest becomeMemberRequest;

    /**
     * Reset when a click happens while offline; no request is sent in that case.
     */
    NoInternetView noInternetView;

    private Organization organization;

    private ImageView logoView;

    private TextView titleView;

    private TextView introView;

    private ExpandableTextView descriptionView;

    private Button becomeMemberButton;

    /**
     * Rebuilt on every profile emission from the token, profile fields and organization name.
     */
    private String formUrl;
    /**
     * Null until the first profile arrives; because the button listener is attached only after
     * this is filled, requestBecomeMember always finds it set.
     */
    private VolunteeringData volunteerRequest;
    /**
     * Holds the profile load and every connectivity check started by a click, so one dispose
     * cancels them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.VOLUNTEERING_PENDING;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach so the injected fields exist before onViewCreated starts
        // the profile load.
        DaggerVolunteerComponent.builder().applicationComponent(getComponent()).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_become_member) {
            // Guests get the sign-up dialog and no request is made.
            if (UserSession.getInstance().isGuest()) {
                SignUpDialog.createSignUpDialog(getActivity()).show();
            } else {
                requestBecomeMember();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_volunteer_pending, null);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks from touching views or the activity after
        // destruction; anything added to a disposed CompositeDisposable is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);

        // The arguments must carry a serialized Organization under this key; the lines below
        // dereference it without a null check.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");

        logoView = (ImageView) view.findViewById(R.id.iv_logo);
        ImageLoader.getInstance().loadCircle(logoView, organization.getLogo());
        introView = (TextView) view.findViewById(R.id.tv_intro);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(StringUtils.nullToEmpty(organization.getName()));

        descriptionView = (ExpandableTextView) view.findViewById(R.id.description);
        // The description is set only when details exist and the text is not blank; otherwise the
        // view keeps its layout text. Html.fromHtml turns the markup into styled text.
        if (organization.getVolunteeringDetails() != null
                && !TextBlankUtils.isBlank(organization.getVolunteeringDetails().getDescription()))
            descriptionView.setText(Html.fromHtml(organization.getVolunteeringDetails().getDescription()));
        becomeMemberButton = (Button) view.findViewById(R.id.btn_become_member);
        becomeMemberButton.setBackgroundResource(R.drawable.bg_button);
        // SRC mode draws the filter color in place of the drawable's own pixels, so the button
        // takes the theme's colorPrimary.
        becomeMemberButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getContext(), R.attr.colorPrimary), PorterDuff.Mode.SRC);

        // The callback runs on each profile emission, so each emission rebuilds the form data and
        // re-applies the section state.
        disposables.add(profileLoadTask.execute(new VolunteerProfileCallback()));
    }

    @Override
    public String getScreenTitle() {
        // Can be asked for before onViewCreated has read the arguments, so a missing organization
        // yields an empty title.
        return organization == null ? "" : organization.getName();
    }

    /**
     * Receives the loaded profile and turns it into form data, the button listener and the visible
     * section.
     */
    private class VolunteerProfileCallback extends ResultConsumer<UserProfile> {

        @Override
        public void onError(Throwable error) {
            // Profile load errors are ignored.
        }

        @Override
        public void onNext(UserProfile profile) {

            // Both outputs are filled before the listener goes on, which is the order
            // requestBecomeMember relies on.
            formUrl = buildFormUrl(profile);
            fillVolunteerRequest(profile);

            becomeMemberButton.setOnClickListener(SettingsFragment.this);
            // The view can be gone by the time the profile arrives, so the section update is
            // skipped then.
            if (getView() != null) {
                updateStateView(getView(), organization);
            }
        }
    }

    /**
     * Parameters are appended in a fixed order. A null first or last name becomes an empty string,
     * and a blank phone or email is sent as an empty value. A blank avatar leaves out the avatar
     * parameter; otherwise the avatar path is prefixed with the portal base.
     */
    private String buildFormUrl(UserProfile profile) {
        QueryBuilder query = new QueryBuilder();
        query.appendParam("token", UserSession.getInstance().getToken());
        query.appendParam("style", "android");
        query.appendParam("firstname", StringUtils.nullToEmpty(profile.getFirstName()));
        query.appendParam("lastname", StringUtils.nullToEmpty(profile.getLastName()));
        query.appendParam("branch", organization.getName());
        if (!TextBlankUtils.isBlank(profile.getAvatar())) {
            String avatarUrl = "https://portal.example/" + profile.getAvatar();
            query.appendParam("avatar", avatarUrl);
        }
        query.appendParam("phone", TextBlankUtils.isBlank(profile.getPhone()) ? "" : profile.getPhone());
        query.appendParam("email", !TextBlankUtils.isBlank(profile.getEmail()) ? profile.getEmail() : "");
        return "https://portal.example/form=" + query.build();
    }

    /**
     * Mirrors buildFormUrl field for field, so the request body and the form query carry the same
     * token, names, contact data and branch. The avatar stays unset when the profile has none.
     */
    private void fillVolunteerRequest(UserProfile profile) {
        volunteerRequest = new VolunteeringData();
        volunteerRequest.setToken(UserSession.getInstance().getToken());
        volunteerRequest.setStyle("android");
        volunteerRequest.setFirstName(StringUtils.nullToEmpty(profile.getFirstName()));
        volunteerRequest.setLastName(StringUtils.nullToEmpty(profile.getLastName()));
        volunteerRequest.setPhone(TextBlankUtils.isBlank(profile.getPhone()) ? "" : profile.getPhone());
        volunteerRequest.setEmail(!TextBlankUtils.isBlank(profile.getEmail()) ? profile.getEmail() : "");
        volunteerRequest.setBranch(organization.getName());
        if (!TextBlankUtils.isBlank(profile.getAvatar())) {
            String avatarUrl = "https://portal.example/" + profile.getAvatar();
            volunteerRequest.setAvatar(avatarUrl);
        }
    }

    // Shows the pending or the "become a volunteer" section depending on the organization's status.
    void updateStateView(View rootView, Organization organization) {
        // Missing details or a missing status are handled the same way as UNKNOWN, by offering to
        // become a member.
        if (organization.getVolunteeringDetails() == null ||
                organization.getVolunteeringDetails().getStatus() == null) {
            showBecomeMemberView(rootView);
        } else {
            switch (organization.getVolunteeringDetails().getStatus()) {
                case UNKNOWN:
                    showBecomeMemberView(rootView);
                    break;
                case PENDING:
                    showPendingView(rootView);
                    break;
                // Any other status leaves both sections as the layout already shows them.
                default:
                    break;
            }
        }
    }

    /**
     * Needs introView from onViewCreated; this swaps the two sections and the intro text.
     */
    private void showBecomeMemberView(View rootView) {
        rootView.findViewById(R.id.ll_pending).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_become).setVisibility(View.VISIBLE);
        introView.setText(R.string.introduction_to_volunteering);
    }

    private void showPendingView(View rootView) {
        rootView.findViewById(R.id.ll_become).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_pending).setVisibility(View.VISIBLE);
        introView.setText(R.string.thank_you_for_volunteering_with_us);
    }

    private void requestBecomeMember() {
        // firstElement takes only the current connectivity value and then completes, so each click
        // makes a single check rather than keeping a live subscription.
        disposables.add(
                connectivityProvider.provide()
                        .firstElement()
                        .subscribe(connectivity -> {
                            if (connectivity.isConnected()) {

                                ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);

                                becomeMemberRequest.setEntityId(organization.getId());
                                // The body carries the volunteer data filled from the profile; the
                                // organization is identified by the id set just above.
                                becomeMemberRequest.setBody(volunteerRequest);
                                // Inside the lambda, this is the fragment itself, not the
                                // consumer.
                                becomeMemberRequest.execute(new RefreshCallback(this));
                            } else {
                                // When offline, the no-internet view is reset and the request is
                                // not sent.
                                noInternetView.reset();
                            }
                        }));
    }
}
