/*
 * Shows a user's profile: the summary header, personal and private info lists, experience,
 * languages, skills, volunteering and a follow button. The profile comes in through the arguments
 * set by newInstance. initData wires four lists, each with its own adapter, then attaches the
 * fragment to detailsHelper as its ProfileDetailsView, whose methods are the show* overrides
 * below. startListening asks detailsHelper to load the profile. Whether the profile is the
 * viewer's own decides the edit controls, the empty-section hints and the options menu, and the
 * menu is rebuilt when the summary arrives or setEditable changes. Views are bound in initViews
 * and released in onDestroyView.
 */
package com.quaneto.common.app.profile.details.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaneto.common.view.BaseFragment;
import com.quaneto.h.g.c.profiledetails.ProfileDetailsComponentImpl;
import com.quaneto.app.feature.profile.ui.model.ProfileField;
import com.quaneto.profile.details.presenter.ProfileDetailsPresenter;
import com.quaneto.h.l.filter.EmptyValueFilter;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.List;

public class ProfileDetailsFragment extends BaseFragment<BaseProfileDetailsActivity> implements ProfileDetailsView,
        View.OnClickListener {

    ViewGroup activityView;

    ImageView userAvatar;

    TextView userName;

    TextView professionTextView;

    /**
     * Filled by the inject() call in setupComponent. initData, startListening, stopListening and
     * clearViews all call into it.
     */
    public ProfileDetailsPresenter detailsHelper;

    RecyclerView rvPersonal;
    RecyclerView rvPrivateInfo;

    RecyclerView rvExperience;

    RecyclerView rvLanguages;

    TextView tvNoPersonalInfo;
    TextView tvPrivateInfoTitle;

    TextView tvNoExperience;

    TextView tvNoLanguages;

    TextView tvNoSkills;

    RelativeLayout rlAddSkills;

    RelativeLayout rlEditSkills;

    LinearLayout llPrivateInfo;

    TextView tvSkills;

    ImageView ivAddSkills;

    ImageView ivEditSkills;

    View iPersonNotUpdate;

    View iExperienceNotUpdate;

    View iLanguagesNotUpdate;

    View iSkillsNotUpdate;

    View iVolunteerNotUpdate;

    View volunteeringPendingLayout;

    RelativeLayout rlAddVolunteering;

    RelativeLayout rlEditVolunteering;

    TextView tvNoVolunteering;

    TextView tvVolunteering;

    ImageView ivEditVolunteering;

    ImageView ivAddVolunteer;

    ImageView ivAddExperience;

    ImageView ivEditLanguage;

    NoInternetView noInternetView;

    LinearLayout llContainerFollow;

    TextView tvFollow;
    LinearLayout ll_volunteering_component;
    ImageView ivEditInfo;
    ImageView ivEditPrivateInfo;

    /**
     * Starts true. setEditable overwrites it, and onPrepareOptionsMenu applies it to the settings,
     * send-message and report items.
     */
    private boolean menuVisible = true;

    /**
     * Latest profile from showProfileSummary. getProfile prefers it over the argument only when
     * its name is non-empty.
     */
    private UserProfile profileData;
    /**
     * One adapter per list, created in initData. The show* methods replace their items.
     */
    private ProfileDetailsAdapter personalAdapter;
    private ProfileDetailsAdapter privateInfoAdapter;
    private ProfileDetailsAdapter experienceAdapter;
    private ProfileDetailsAdapter languagesAdapter;
    /**
     * Returned by ButterKnife.bind in initViews and released in onDestroyView.
     */
    private Unbinder unbinder;

    AccountStore accountStore;

    /**
     * Both values go into the arguments bundle as Serializable. A null profile is allowed;
     * isOwnProfile then treats the page as the viewer's own.
     */
    public static ProfileDetailsFragment newInstance(UserProfile profile, String organizationName) {

        ProfileDetailsFragment fragment = new ProfileDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable("PROFILE_DETAILS", profile);
        args.putSerializable("PROFILE_ORGANIZATION_NAME", organizationName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_details;
    }

    @Override
    protected void stopListening() {
        detailsHelper.onStop();
    }

    @Override
    protected void startListening() {

        // Runs on each start, so the profile is loaded again every time listening resumes.
        detailsHelper.loadProfile();
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // profile may be null here; the header click handler below then falls back to the session
        // user id.
        UserProfile profile = (UserProfile) getArguments().getSerializable("PROFILE_DETAILS");
        enableUpNavigation();
        personalAdapter = new ProfileDetailsAdapter();
        // Each list gets its own LinearLayoutManager because one layout manager cannot serve two
        // RecyclerViews. Auto-measure with nested scrolling off makes each list take its full
        // content height, leaving scrolling to the surrounding view.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        rvPersonal.setLayoutManager(layoutManager);
        rvPersonal.setNestedScrollingEnabled(false);
        rvPersonal.setAdapter(personalAdapter);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        privateInfoAdapter = new ProfileDetailsAdapter();
        rvPrivateInfo.setLayoutManager(layoutManager);
        rvPrivateInfo.setNestedScrollingEnabled(false);
        rvPrivateInfo.setAdapter(privateInfoAdapter);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        experienceAdapter = new ProfileDetailsAdapter();
        rvExperience.setLayoutManager(layoutManager);
        rvExperience.setNestedScrollingEnabled(false);
        rvExperience.setAdapter(experienceAdapter);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        languagesAdapter = new ProfileDetailsAdapter();
        rvLanguages.setLayoutManager(layoutManager);
        rvLanguages.setNestedScrollingEnabled(false);
        rvLanguages.setAdapter(languagesAdapter);

        // setOwnProfile is called only after onStart and attach, so anything the helper does
        // during those calls runs before it knows whether the profile is the viewer's own.
        detailsHelper.attachView(this);
        detailsHelper.setProfile(profile);
        detailsHelper.onStart();
        detailsHelper.attach(getContext());
        boolean isOwn = isOwnProfile();
        detailsHelper.setOwnProfile(isOwn);
        // profile is captured when initData runs, so a later summary does not change which id is
        // opened.
        activityView.setOnClickListener(view -> {
            String userId = profile != null ? profile.getId() : null;
            if (userId == null || userId.isEmpty()) {
                userId = UserSession.getInstance().getUserId();
            }
            ((BaseProfileDetailsActivity)getBaseActivity()).openProfile(userId);
        });
        tvFollow.setOnClickListener(v -> {
            // Guests get the sign-up dialog instead of a follow toggle.
            if (UserSession.getInstance().isGuest()) {
                SignUpDialog dialog = SignUpDialog.createSignUpDialog(getActivity());
                dialog.show();
            } else {
                detailsHelper.toggleFollowing();
            }
        });
        // Puts the upper-cased section heading and the admin-only note on two lines.
        tvPrivateInfoTitle.setText(getString(R.string.private_information).toUpperCase() + "\n" + getString(R.string.only_visible_to_admin));
    }

    @Override
    protected int getMenuId() {
        // The own profile returns 0 instead of the profile-details menu resource.
        return isOwnProfile() ? 0 : R.menu.menu_profile_details;
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {

        // Both ids are checked separately, and false is returned for every item.
        if (item.getItemId() == R.id.menu_send_message) {

            getBaseActivity().showProfile(getProfile());

        }

        // Guests get the sign-up dialog. A signed-in user goes to showPrivateProfile unless the
        // profile already records that user's abuse report, in which case an error is shown.
        if (item.getItemId() == R.id.menu_report_user) {
            boolean isLoggedOut = UserSession.getInstance().isGuest();
            if (isLoggedOut) {
                SignUpDialog dialog = SignUpDialog.createSignUpDialog(getActivity());
                dialog.show();
            } else {
                if (!getProfile().isAbuseReportedByUser()) {
                    getBaseActivity().showPrivateProfile(getProfile());
                } else {
                    showAlreadyReported();
                }
            }
        }
        return false;
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showLoading() {
        // These loading hooks also draw the follow button: showLoading sets the "following" label
        // and colors, and showEmptyState sets the "follow" ones. Both make the follow container
        // visible.
        llContainerFollow.setVisibility(View.VISIBLE);
        tvFollow.setText(R.string.following);
        tvFollow.setBackgroundResource(R.drawable.bg_button_follow);
        tvFollow.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void hideLoading() {
        // Only resets the no-internet view; the follow button is left as it is.
        noInternetView.reset();
    }

    @Override
    public void showEmptyState() {
        llContainerFollow.setVisibility(View.VISIBLE);
        tvFollow.setText(R.string.follow);
        tvFollow.setBackgroundResource(R.drawable.bg_button_unfollow);
        tvFollow.setTextColor(getResources().getColor(R.color.colorPrimaryInverse));
    }

    @Override
    protected void initViews(View root) {

        // Binding has to happen here before any view field is touched; the volunteering component
        // is made visible right after.
        unbinder = ButterKnife.bind(this, root);
        viewStyler.styleChildren((ViewGroup) root);

        ll_volunteering_component.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupComponent(BaseProfileDetailsActivity activityComponent) {
        // Builds the component from the activity's app component and injects this fragment, which
        // fills detailsHelper.
        ProfileDetailsComponentImpl.Builder builder = ProfileDetailsComponentImpl.builder();
        builder.setParentComponent(getBaseActivity().getAppComponent());
        builder.build().inject(this);
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showProfileWithItems(UserProfile profileData, List<ProfileField> items) {
        // Items pass through EmptyValueFilter, then replace the personal list's items and the
        // whole list is redrawn.
        items = new EmptyValueFilter(items).filter();
        personalAdapter.setItems(items);
        personalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProfileInfo(UserProfile profile) {
        // Edit controls and "no data" hints are only offered on the user's own profile
        if (isOwnProfile()) {
            ivEditInfo.setOnClickListener(this);
            ivEditPrivateInfo.setOnClickListener(this);
            ivAddExperience.setOnClickListener(this);
            ivEditLanguage.setOnClickListener(this);
            ivEditSkills.setOnClickListener(this);
            ivAddSkills.setOnClickListener(this);
            ivEditVolunteering.setOnClickListener(this);
            ivAddVolunteer.setOnClickListener(this);
            tvNoPersonalInfo.setVisibility(View.VISIBLE);
            tvNoExperience.setVisibility(View.VISIBLE);
            tvNoLanguages.setVisibility(View.VISIBLE);
            tvNoSkills.setVisibility(View.VISIBLE);
            tvNoVolunteering.setVisibility(View.VISIBLE);
        } else {
            ivEditInfo.setVisibility(View.GONE);
            ivEditPrivateInfo.setVisibility(View.GONE);
            ivAddExperience.setVisibility(View.GONE);
            ivEditLanguage.setVisibility(View.GONE);
            ivEditSkills.setVisibility(View.GONE);
            ivAddSkills.setVisibility(View.GONE);
            ivEditVolunteering.setVisibility(View.GONE);
            ivAddVolunteer.setVisibility(View.GONE);
            tvNoPersonalInfo.setVisibility(View.GONE);
            tvNoExperience.setVisibility(View.GONE);
            tvNoLanguages.setVisibility(View.GONE);
            tvNoSkills.setVisibility(View.GONE);
            tvNoVolunteering.setVisibility(View.GONE);
        }
        // Personal info counts as empty only when every listed field is empty: the text fields
        // blank, date of birth and nationality null, and gender and education level at their first
        // enum constant. Then the own profile shows the "no personal info" hint and other profiles
        // show the not-updated view.
        if (TextUtils.isEmpty(profile.getDescription()) && profile.getDob() == null
                && profile.getNationality() == null && TextUtils.isEmpty(profile.getProfession())
                && profile.getGender().ordinal() == 0 && TextUtils.isEmpty(profile.getPhone())
                && TextUtils.isEmpty(profile.getPostalAddress(getContext())) && profile.getEducationLevel().ordinal() == 0
                && TextUtils.isEmpty(profile.getWebsite())) {
            if (!isOwnProfile()) {
                tvNoPersonalInfo.setVisibility(View.GONE);
                iPersonNotUpdate.setVisibility(View.VISIBLE);
            } else {
                tvNoPersonalInfo.setVisibility(View.VISIBLE);
                iPersonNotUpdate.setVisibility(View.GONE);
            }
        } else {
            tvNoPersonalInfo.setVisibility(View.GONE);
        }
        // Each section follows the same pattern: data present hides the hint. Otherwise another
        // user's profile shows the not-updated view, while the own profile hides it and keeps the
        // hint made visible in the block above.
        if (profile.getExperiences() != null && profile.getExperiences().size() > 0) {
            tvNoExperience.setVisibility(View.GONE);
        } else if (!isOwnProfile()) {
            iExperienceNotUpdate.setVisibility(View.VISIBLE);
        } else {
            iExperienceNotUpdate.setVisibility(View.GONE);
        }
        if (profile.getLanguages() != null && profile.getLanguages().size() > 0) {
            tvNoLanguages.setVisibility(View.GONE);
        } else if (!isOwnProfile()) {
            iLanguagesNotUpdate.setVisibility(View.VISIBLE);
        } else {
            iLanguagesNotUpdate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(profile.getSkill())) {
            tvNoSkills.setVisibility(View.GONE);
        } else if (!isOwnProfile()) {
            iSkillsNotUpdate.setVisibility(View.VISIBLE);
        } else {
            iSkillsNotUpdate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(profile.getVolunteering())) {
            tvNoVolunteering.setVisibility(View.GONE);
        } else if (!isOwnProfile()) {
            iVolunteerNotUpdate.setVisibility(View.VISIBLE);
        } else {
            iVolunteerNotUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProfileSummary(UserProfile profileData) {
        // The profile is cached before drawing. The avatar falls back to the user placeholder.
        UserProfileCache.getInstance(getContext()).saveProfile(getContext(), profileData);
        ImageLoader.getInstance().loadPlaceholder(userAvatar, profileData.getAvatar(), R.drawable.ic_placeholder_user);
        userName.setText(profileData.getName());
        professionTextView.setText(profileData.getProfession());
        this.profileData = profileData;
        // The loaded profile carries the permissions that onPrepareOptionsMenu() judges.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void clearViews() {
        // Only unsubscribes detailsHelper; the views keep what they show.
        detailsHelper.unsubscribe();
    }

    @Override
    public void showProfileSummaryWithItems(UserProfile profileData, List<ProfileField> items) {
        // Private info is filtered the same way as personal info. The section appears only when
        // the profile's isShowPrivateInfo flag is set.
        items = new EmptyValueFilter(items).filter();
        privateInfoAdapter.setItems(items);
        privateInfoAdapter.notifyDataSetChanged();

        if (profileData.isShowPrivateInfo()) {
            llPrivateInfo.setVisibility(View.VISIBLE);
        } else {
            llPrivateInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExperienceSection(WorkExperience experienceProfile, List<ProfileField> items) {

    }

    @Override
    public void showExperienceList(List<WorkExperience> experienceProfileList, List<ProfileField> items) {
        // The experience list, not items, decides between list and hint, so a null or empty list
        // shows the hint even if items has entries.
        if (experienceProfileList != null && experienceProfileList.size() > 0) {
            tvNoExperience.setVisibility(View.GONE);
            experienceAdapter.setItems(items);
            experienceAdapter.notifyDataSetChanged();
            rvExperience.setVisibility(View.VISIBLE);
        } else {
            tvNoExperience.setVisibility(View.VISIBLE);
            rvExperience.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the languages list. An empty or null list shows the "no languages" hint instead.
     */
    @Override
    public void showLanguageSection(List<LanguageProfile> languageProfileList, List<ProfileField> items) {
        // As with experience, the language list alone decides visibility; items is only what the
        // adapter shows.
        if (languageProfileList != null && languageProfileList.size() > 0) {
            tvNoLanguages.setVisibility(View.GONE);
            languagesAdapter.setItems(items);
            languagesAdapter.notifyDataSetChanged();
            rvLanguages.setVisibility(View.VISIBLE);
        } else {
            tvNoLanguages.setVisibility(View.VISIBLE);
            rvLanguages.setVisibility(View.GONE);
        }
    }

    /**
     * The answer can change after the summary arrives, because getProfile then returns the loaded
     * profile instead of the argument.
     */
    private boolean isOwnProfile() {
        // Own profile when there is no profile argument, when no profile resolves, or when the
        // profile id equals the signed-in user's id.
        return getArguments().getSerializable("PROFILE_DETAILS") == null
                || getProfile() == null
                || (
                        getProfile() != null
                                && getProfile().getId() != null
                                && getProfile().getId()
                                .equals(UserSession.getInstance().getUserId())
                );
    }

    @Override
    public void showTitle(String title) {
        // An empty title shows the add-skills control. Otherwise the edit control is shown with
        // the text. The text is set either way, as both controls hand it to the skills editor.
        tvSkills.setText(title);
        if (TextUtils.isEmpty(title)) {
            rlAddSkills.setVisibility(View.VISIBLE);
            rlEditSkills.setVisibility(View.GONE);
        } else {
            rlAddSkills.setVisibility(View.GONE);
            rlEditSkills.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVolunteering(String volunteering) {

        // Unlike showTitle, the text is written only when non-empty, so an empty value leaves the
        // previous text in tvVolunteering, which onClick passes to the editor.
        if (TextUtils.isEmpty(volunteering)) {
            rlAddVolunteering.setVisibility(View.VISIBLE);
            rlEditVolunteering.setVisibility(View.GONE);
        } else {
            rlAddVolunteering.setVisibility(View.GONE);
            rlEditVolunteering.setVisibility(View.VISIBLE);
            tvVolunteering.setText(volunteering);
        }

    }

    @Override
    public void setEditable(boolean editable) {

        // Invalidating makes onPrepareOptionsMenu run again with the new flag.
        menuVisible = editable;
        getActivity().invalidateOptionsMenu();
    }

    public void showStatusMessage(String message) {

        showMessage(message);
    }

    private void setItemVisible(MenuItem item) {
        // findItem returns null for ids the inflated menu lacks, hence the check.
        if (item != null) {
            item.setVisible(menuVisible);
        }
    }

    private void updateMenu(Menu menu) {
        // Runs after setItemVisible, so once a profile resolves, the report and send-message items
        // follow permission and guest status instead of menuVisible. Without a profile,
        // menuVisible alone stands.
        UserProfile profile = getProfile();
        if (profile != null) {

            PermissionNode permissionNode = profile.getPermissionNode();
            MenuItem reportUser = menu.findItem(R.id.menu_report_user);
            if (reportUser != null) {
                reportUser.setVisible(canReportUser(permissionNode));
            }

            MenuItem sendMessage = menu.findItem(R.id.menu_send_message);
            if (sendMessage != null) {
                sendMessage.setVisible(isLoggedIn());
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Order matters: settings keeps the menuVisible value, while the two items after it are
        // overwritten by updateMenu whenever a profile exists.
        super.onPrepareOptionsMenu(menu);
        setItemVisible(menu.findItem(R.id.menu_settings));
        setItemVisible(menu.findItem(R.id.menu_send_message));
        setItemVisible(menu.findItem(R.id.menu_report_user));
        updateMenu(menu);
    }

    @Override
    public int getProfileType() {
        return 0;
    }

    private UserProfile getProfile() {
        UserProfile profile = this.profileData;
        // Example: before the summary arrives, profileData is null and the argument profile is
        // returned. Once showProfileSummary stores a profile with a non-empty name, that one is
        // returned. A loaded profile with an empty name falls back to the argument.
        return (profile == null || TextUtils.isEmpty(profile.getName())) ? (UserProfile) getArguments().getSerializable("PROFILE_DETAILS") : this.profileData;
    }

    private boolean canReportUser(PermissionNode node) {
        PermissionManager accessManager = PermissionManager.getInstance();
        // Reporting is offered only when the profile's permission node grants the
        // REPORT_ABUSE_USER action.
        return accessManager.hasAction(node, "REPORT_ABUSE_USER");
    }

    private boolean isLoggedIn() {
        return !UserSession.getInstance().isGuest();
    }

    private void showAlreadyReported() {
        ErrorDispatcher.getInstance(getActivity()).showError(getString(R.string.profile_already_reported));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in initViews. Unbinding throws if repeated, so this must run once
        // per bind.
        unbinder.unbind();
    }

    /**
     * This listener is registered only in the own-profile branch of showProfileInfo, so these
     * actions are reached only from the viewer's own profile.
     */
    @Override
    public void onClick(View v) {
        // Edit and add controls share one action per section and pass the current text.
        // ivEditLanguage opens language details with null, and both info edit controls call
        // refreshContent().
        switch (v.getId()) {
            case R.id.ivEditSkills:
            case R.id.ivAddSkills:
                getBaseActivity().openSkillsEditor(tvSkills.getText().toString());
                break;
            case R.id.ivEditVolunteering:
            case R.id.ivAddVolunteer:
                getBaseActivity().openVolunteeringEditor(tvVolunteering.getText().toString());
                break;
            case R.id.ivEditLanguage:
                getBaseActivity().openLanguageDetails(null);
                break;
            case R.id.ivAddExperience:
                getBaseActivity().openExperienceDetails(null);
                break;
            case R.id.ivEditInfo:
            case R.id.ivEditPrivateInfo:
                getBaseActivity().refreshContent();
                break;
        }
    }
}
