/*
 * Hosts an organization's feature hub: on first creation it injects a presenter, asks it to load
 * the organization by id, and when the presenter calls showOrganization it records the
 * organization in shared singletons and adds an OrganizationFragment built from the intent extras.
 * When a feature tab is chosen, addFlowFragment maps the tab id to a ScreenType, puts the extras
 * that screen reads into the bundle, and replaces the container with the fragment made by
 * ScreenFragmentFactory. The membership tab instead waits for an RxJava load before replacing. The
 * paused flag follows the lifecycle so no hub fragment is added after state is saved, and
 * onDestroy disposes subscriptions and clears the singletons set earlier.
 */
package com.quaneto.ui.activity.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.quaneto.injection.organization.OrganizationFeaturesInjectorImpl;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.cache.OrganizationCache;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.core.controllers.OrganizationTracker;
import com.quaneto.enums.FeedType;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.ui.fragment.IntroProjectsFragment;
import com.quaneto.ui.fragment.OrganizationFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.LicenseUtils;
import com.sarcs.members.R;

public class OrganizationFeaturesActivity extends MainScreenActivity implements OrganizationFeaturesView {

    /**
     * Taken from the app component in onCreate rather than injected; only showMembershipFlow reads
     * it.
     */
    private PhoneNumberApi membershipRepository;

    /**
     * Package-private so the members injector can assign it; null until dismissLoading has
     * injected this activity.
     */
    OrganizationFeaturesPresenter presenter;
    /**
     * The organization most screens are opened for. It is set by showOrganization and
     * applyOrganization, and replaced by any organization found in a tab bundle. Most branches of
     * addFlowFragment dereference it, so it must be set before a tab is chosen.
     */
    private Organization organization;

    /**
     * Organization passed in the launch intent; showOrganization falls back to it when the
     * presenter delivers null.
     */
    private Organization intentOrganization;
    /**
     * Read from the launch intent and written back into it by applyOrganization.
     */
    private TabItem flowModel;

    /**
     * Screen picked by the latest addFlowFragment call; null means no screen is committed.
     */
    private ScreenType currentFlow = null;
    /**
     * True from onPause or onSaveInstanceState until onResume; while true, applyOrganization skips
     * adding a fragment.
     */
    private boolean paused;

    /**
     * A null organization returns before any shared state changes. Otherwise the id is set on the
     * tracker and the cache, the organization is stored in both the cache and ActiveOrganization,
     * and it is then written into the intent.
     */
    private void applyOrganization(Organization organization, TabItem flowModel) {
        if (organization == null) {
            return;
        }
        this.organization = organization;

        OrganizationTracker.setOrganizationId(organization.getId());
        OrganizationCache.getInstance().setCurrentOrganizationId(organization.getId());
        OrganizationCache.getInstance().put(organization.getId(), organization);

        ActiveOrganization.getInstance().setOrganization(organization);
        // The fragment is built from getIntent().getExtras(), so the organization and flow model
        // must be put in the intent before newInstance reads them.
        getIntent().putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
        getIntent().putExtra("com.sarcs.members.EXTRA_FLOW_MODEL", flowModel);
        // While paused, the organization is still cached and stored in the intent, but no fragment
        // is added.
        if (!paused) {
            addFragment(R.id.fragment_container, OrganizationFragment.newInstance(getIntent().getExtras()));
        }
    }

    /**
     * Lets dismissLoading do its work only once, since both onCreate and onFirstLaunch call it.
     */
    private boolean initialized = false;

    /**
     * Reads the launch extras, injects this activity, attaches it to the presenter and starts the
     * organization fetch. Later calls do nothing once initialized is true.
     */
    private void dismissLoading() {
        if (!initialized) {
            intentOrganization = (Organization) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_ORGANIZATION");
            // The id extra is read as a Serializable and cast to String, so it must have been
            // stored as a String.
            String organizationId = (String) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID");
            flowModel = (TabItem) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FLOW_MODEL");

            OrganizationFeaturesInjectorImpl.OrganizationFeaturesInjectorBuilder builder = OrganizationFeaturesInjectorImpl.builder();
            builder.appComponent(getAppComponent());
            // Injection must come before any use of presenter; attachView and fetchOrganization
            // depend on it.
            builder.build().inject(this);

            // Must come before fetchOrganization, which calls view.showProgress at once.
            presenter.attachView(this);

            // An organization object in the intent wins over the id extra. For example, if both
            // are present, the object's id is fetched and the id extra is ignored. If neither is
            // present, a null id is passed on.
            presenter.fetchOrganization(intentOrganization != null ? intentOrganization.getId() : organizationId);
            initialized = true;
        }
    }

    // takes the toolbar from the current screen fragment when none is set yet
    private void showLoading() {

        if (toolbar == null) {
            if (currentFragment instanceof MainScreenFragment) {
                toolbar = ((MainScreenFragment) currentFragment).getToolbar();
            }
        }
    }

    /** The hub is opened over another screen, so its bar keeps the back arrow. */
    @Override
    public void updateActionBar() {
        showHomeButton();
    }

    @Override
    protected void onFirstLaunch() {
        // Second entry point for the one-time setup; the initialized flag makes it a no-op if
        // onCreate already ran it.
        dismissLoading();
    }

    @Override
    protected void addFlowFragment(androidx.fragment.app.FragmentManager fragmentManager, int container, TabItem flow, Bundle bundle) {
        // Reset so a screen chosen for an earlier tab is not committed for this one.
        currentFlow = null;

        // An organization already in the bundle replaces the activity's current organization for
        // this call and for later tabs.
        if (bundle.getSerializable("com.sarcs.members.EXTRA_ORGANIZATION") != null) {
            organization = (Organization) bundle.getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        }

        switch (flow.getId()) {
            case R.id.flow_id_organization_features:
                currentFlow = ScreenType.ORGANIZATION_FEATURES;
                break;
            case R.id.flow_id_volunteer:
                currentFlow = ScreenType.VOLUNTEERING_CONTAINER;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_volunteer_anchor:
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                currentFlow = ScreenType.VOLUNTEER_LIST;
                break;
            case R.id.flow_id_training:
                currentFlow = ScreenType.TRAINING;
                // The feed type travels as its enum ordinal, so the receiving screen must use the
                // same FeedType order to decode it.
                bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_TRAINING.ordinal());
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_find_partners:
                currentFlow = ScreenType.FIND_A_PARTNER;
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_expats:
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                currentFlow = ScreenType.EXPATS;
                break;
            case R.id.flow_id_wallet:
                currentFlow = ScreenType.WALLET_LIST;
                break;
            case R.id.flow_id_companies:
                currentFlow = ScreenType.ORGANIZATIONS_LIST;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_market:
                currentFlow = ScreenType.MARKET_TABS;
                bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_MARKET.ordinal());
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_company_registration:
                // Looks only at the first COMPANY_REGISTRATION card. UNKNOWN leads to the intro,
                // ACTIVE leads to the submitting screen, and any other status leaves currentFlow
                // null.
                if (organization.getEnrollments() != null) {
                    for (MembershipCard card : organization.getEnrollments()) {
                        if (card.getType() == EntityType.COMPANY_REGISTRATION) {
                            switch (card.getStatus()) {
                                case UNKNOWN:
                                    currentFlow = ScreenType.REGISTRATION_INTRO;
                                    break;
                                case ACTIVE: {
                                    currentFlow = ScreenType.REGISTRATION_SUBMITTING;
                                }
                            }
                            // Leaves the card loop after the first matching card, whatever its
                            // status.
                            break;
                        }
                    }
                }

                // Covers missing enrollments, no matching card, and statuses other than UNKNOWN or
                // ACTIVE. For example, a single matching card with any other status ends here and
                // shows REGISTRATION_INTRO.
                if (currentFlow == null) {
                    currentFlow = ScreenType.REGISTRATION_INTRO;
                }
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_ticket:
                currentFlow = ScreenType.TICKET;
                break;
            case R.id.flow_id_about:
                currentFlow = ScreenType.ABOUT;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_membership:
                // currentFlow stays null here, so the shared commit below is skipped;
                // showMembershipFlow commits its own fragment when the load finishes.
                showMembershipFlow(bundle, fragmentManager, container);
                break;
            case R.id.flow_id_for_press:
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                currentFlow = ScreenType.FOR_PRESS;
                break;
            case R.id.flow_id_give_blood:
                // Only the first visit marks the first run done and asks the presenter to refresh
                // the donor cache. Both branches open EXPLORE with the give-blood feed.
                if (GiveBloodController.getInstance(this).isFirstRun()) {
                    GiveBloodController.getInstance(this).markFirstRunDone();
                    bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_GIVE_BLOOD.ordinal());
                    currentFlow = ScreenType.EXPLORE;
                    presenter.refreshCache();

                } else {
                    bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_GIVE_BLOOD.ordinal());
                    currentFlow = ScreenType.EXPLORE;
                }
                break;
            case R.id.flow_id_projects:
                // The intro is shown only if it has not been seen for this organization id and the
                // project metadata has a body. Otherwise the projects feed opens in EXPLORE.
                if (!IntroProjectsFragment.isIntroSeen(this, organization.getId()) && organization.getProjectMetaData() != null && organization.getProjectMetaData().getBody() != null) {
                    currentFlow = ScreenType.PROJECT_INTRO;
                } else {
                    currentFlow = ScreenType.EXPLORE;
                    bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_PROJECT.ordinal());
                }
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_license:

                // Both the plan and the screen are worked out by LicenseUtils from the same
                // organization.
                SubscriptionPlan plan = LicenseUtils.getLicense(organization);
                currentFlow = LicenseUtils.resolveLicenseScreen(organization);
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                bundle.putSerializable("com.sarcs.members.EXTRA_LICENSE_PLAN", plan);
                break;
            case R.id.flow_id_isport_fan_assistance:
                currentFlow = ScreenType.CHATBOT;
                // All chatbot tabs share the CHATBOT screen. They differ only in the
                // ConfigurationOption built from a title string, an icon and the organization's
                // matching bot metadata.
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.isport_fan_assistance), "", R.drawable.ic_sports_fan_assistant, organization.getBotIsportFanMetadata()));
                break;
            case R.id.flow_id_first_aid:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.first_aid), "", R.drawable.ic_first_aid, organization.getBotFirstAidMetadata()));
                break;
            case R.id.flow_id_players:
                currentFlow = ScreenType.PLAYERS;
                break;
            case R.id.flow_id_donate:
                currentFlow = ScreenType.DONATE;
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_NAME", organization.getName());
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_events:
                currentFlow = ScreenType.EVENTS;
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_people:
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                currentFlow = ScreenType.PEOPLE;
                break;
            case R.id.flow_id_find_job:
                currentFlow = ScreenType.FIND_JOB;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_give_blood_assistant:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.giveblood_assistant), "", R.drawable.ic_give_blood_assistant, organization.getBotGiveBloodMetadata()));
                break;
            case R.id.flow_id_orientation_assistant:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.orientation_assistant), "", R.drawable.ic_orientation_assistant, organization.getBotOrientationMetadata()));
                break;
            case R.id.flow_id_career_assistant:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.career_assistant), "", R.drawable.ic_career_assistant, organization.getBotCareerAssistanceMetadata()));
                break;
            case R.id.flow_id_entertainment_assistant:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.entertainment_assistant), "", R.drawable.ic_entertainment_assistant, organization.getBotEntertainmentMetadata()));
                break;
            case R.id.flow_id_micro_lending_assistance:
                currentFlow = ScreenType.CHATBOT;
                bundle.putSerializable("com.sarcs.members.EXTRA_BOT_DATA", new ConfigurationOption("", getString(R.string.micro_lending_assistance), "", R.drawable.ic_micro_lending_assistant, organization.getBotMicroLendingMetadata()));
                break;
            case R.id.flow_id_accuratek:
                currentFlow = ScreenType.ACCURATEK;
                break;
            case R.id.flow_id_files:
                currentFlow = ScreenType.FILES_TABS;
                break;
            case R.id.flow_id_groups:
                currentFlow = ScreenType.GROUPS;
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_tenders:
                currentFlow = ScreenType.TENDER_TABS;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_insights:
                currentFlow = ScreenType.INSIGHT;
                break;
            case R.id.flow_id_boma_hotels:
                currentFlow = ScreenType.EXPLORE;
                bundle.putInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_BOMA_HOTELS.ordinal());
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_unimpresa_services:
                currentFlow = ScreenType.SERVICES;
                break;
            case R.id.flow_id_news:
                currentFlow = ScreenType.NEWS;
                bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
                break;
            case R.id.flow_id_games:
                currentFlow = ScreenType.GAMES_TABS;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
            case R.id.flow_id_scanner:
                currentFlow = ScreenType.SCANNER;
                bundle.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                break;
        }

        // Reached with a non-null screen by every case except membership and the tab ids that
        // match no case.
        if (currentFlow != null) {
            // Picks up the toolbar from the fragment still in the container before replace swaps
            // it out.
            showLoading();

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(container, ScreenFragmentFactory.createFragment(currentFlow, bundle));
            // The commit is allowed even after state is saved, so a tab chosen then can be lost if
            // the activity's state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The subscription is held in disposables, so it is dropped in onDestroy. On error the trace
     * is printed and shown; no fragment is added, as it is unknown whether the member has a card.
     */
    private void showMembershipFlow(Bundle bundle, androidx.fragment.app.FragmentManager fragmentManager, int container) {
        disposables.add(membershipRepository.loadRecords().subscribe(person -> {
            // The organization id is read when the records arrive, not when the tab was chosen.
            bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
            // A non-null result with membership details opens the card details; anything else
            // opens the plans screen with going back allowed.
            if (person != null && person.getMembershipDetails() != null) {
                currentFlow = ScreenType.MEMBERSHIP_CARD_DETAILS;
            } else {
                currentFlow = ScreenType.MEMBERSHIP_PLANS;
                bundle.putBoolean("com.sarcs.members.EXTRA_CAN_GO_BACK", true);
            }

            if (currentFlow != null) {
                showLoading();

                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(container, ScreenFragmentFactory.createFragment(currentFlow, bundle));
                transaction.commitAllowingStateLoss();
            }
        }, throwable -> {
            throwable.printStackTrace();
            ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, throwable));
        }));
    }

    @Override
    public void showProgress(boolean show) {
        // The progress indicator is found by this tag, so showing and hiding it must use the same
        // string.
        setProgressShown("progressBarTag", show);
    }

    @Override
    public void showOrganization(Organization organization) {
        // The presenter passes null after a failed fetch; the intent organization is used then. If
        // that is also null, applyOrganization returns and no fragment is added.
        if (organization == null) {
            this.organization = intentOrganization;
        } else {
            this.organization = organization;
        }
        applyOrganization(this.organization, flowModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4252 coming back with RESULT_OK recreates the activity; every other
        // result is only passed to super.
        if (requestCode == 4252 && resultCode == Activity.RESULT_OK) {
            recreateActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity without calling super, so any fragment back stack is not popped
        // first.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance starts unpaused, so the first organization to arrive can add its
        // fragment.
        paused = false;

        // Must be set before any tab can reach showMembershipFlow.
        membershipRepository = getAppComponent().memberRepository();

        if (!initialized) {
            dismissLoading();
        }
    }

    /**
     * Holds the membership load subscriptions so onDestroy can cancel them.
     */
    final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposed first so a pending membership load cannot commit a fragment while the activity
        // is being destroyed.
        disposables.dispose();
        super.onDestroy();
        // Relies on dismissLoading having run; presenter is null before injection.
        presenter.detachView();

        // Undoes the shared state set in applyOrganization so later screens see no current
        // organization.
        ActiveOrganization.getInstance().setOrganization(null);
        OrganizationCache.getInstance().setCurrentOrganizationId(null);

        OrganizationTracker.setOrganizationId("No Organization");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter's pause and resume hooks hold no logic; the paused flag is what guards
        // applyOrganization.
        presenter.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        paused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Set before super saves state, so an organization that arrives afterwards is not added as
        // a fragment.
        paused = true;
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
