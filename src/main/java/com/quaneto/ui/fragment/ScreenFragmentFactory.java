/*
 * Turns a screen type into a new, unattached fragment for that screen, optionally carrying the
 * caller's argument bundle. A single switch maps each handled enum constant to one constructor, so
 * every call builds a fresh instance and nothing is cached between calls. Several constants share
 * one class, and a constant with no case produces a null result that callers have to handle.
 * Simple class names without an import resolve to this same package.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaneto.common.app.filter.view.SellerFilterFragment;
import com.quaneto.common.app.market.MarketTabsFragment;
import com.quaneto.common.app.scanner.ScannerSettingsFragment;
import com.quaneto.common.app.tender.view.TenderTabsFragment;
import com.quaneto.files.tabs.FilesTabsFragment;
import com.quaneto.ticketing.tabs.ui.GamesTabsFragment;
import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.presentation.app.community.CommunityListFragment;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsFragment;
import com.quaneto.presentation.app.onboarding.contactus.ThanksForContactingUsFragment;
import com.quaneto.presentation.app.register_company.RegisterCompanyFragment;
import com.quaneto.presentation.app.register_company.ThanksForRegistrationFragment;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsFragment;
import com.quaneto.presentation.app.volunteer.VolunteerListFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceContainerFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipCardFragment;
import com.quaneto.ui.fragment.ambulance.AmbulanceMembershipPlansFragment;
import com.quaneto.ui.fragment.ambulance2.StatusFragment;
import com.quaneto.ui.fragment.ambulance2.CallAmbulanceFragment;
import com.quaneto.ui.fragment.contact_support.ContactSupportFragment;
import com.quaneto.ui.fragment.contact_support.ThanksForContactingFragment;
import com.quaneto.ui.fragment.event_attendees.EventAttendeesFragment;
import com.quaneto.ui.fragment.event_attendees.EventsFragment;
import com.quaneto.ui.fragment.f2.GiveBloodDonorFragment;
import com.quaneto.ui.fragment.f2.GiveBloodLikeDonorFragment;
import com.quaneto.ui.fragment.f2.GiveBloodThankYouFragment;
import com.quaneto.ui.fragment.giveblood.intro.GiveBloodIntroFragment;
import com.quaneto.ui.fragment.giveblood.reason.GiveBloodReasonFragment;
import com.quaneto.ui.fragment.blooddonation.GiveBloodRegistrationFragment;
import com.quaneto.ui.fragment.insight.InsightFragment;
import com.quaneto.ui.fragment.e2.FindJobFragment;
import com.quaneto.ui.fragment.licenseform.ActiveLicenseFragment;
import com.quaneto.ui.fragment.licenseform.ApprovedLicenseFragment;
import com.quaneto.ui.fragment.licenseform.DeclinedLicenseFragment;
import com.quaneto.ui.fragment.licenseform.LicenseFormFragment;
import com.quaneto.ui.fragment.licenseform.LicensePaymentFragment;
import com.quaneto.ui.fragment.licenseform.LicensePendingFragment;
import com.quaneto.ui.fragment.licenseform.LicensePlansFragment;
import com.quaneto.ui.fragment.licenseform.SportTypeListFragment;
import com.quaneto.ui.fragment.people.PeopleFragment;
import com.quaneto.ui.fragment.people.ProfileFragment;
import com.quaneto.ui.fragment.people.SelectPostFragment;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;
import com.quaneto.ui.fragment.settings.SettingsFragment;
import com.quaneto.ui.fragment.feed.FeedFragment;
import com.quaneto.ui.fragment.feed.VolunteeringContainerFragment;
import com.quaneto.ui.fragment.membership.DependantFragment;
import com.quaneto.ui.fragment.membership.MembershipCardFragment;
import com.quaneto.ui.fragment.membership.MembershipConfirmationFragment;
import com.quaneto.ui.fragment.membership.MembershipFormFragment;
import com.quaneto.ui.fragment.membership.MembershipPaymentFragment;
import com.quaneto.ui.fragment.membership.MembershipPlansFragment;
import com.quaneto.ui.fragment.pendingmembers.PendingMembersFragment;
import com.quaneto.ui.fragment.postgroup.SelectPostToGroupFragment;
import com.quaneto.ui.fragment.registration.RegistrationFormFragment;
import com.quaneto.ui.fragment.registration.RegistrationIntroFragment;
import com.quaneto.ui.fragment.registration.RegistrationSubmittingFragment;
import com.quaneto.ui.fragment.invite.FindAndSelectUsersFragment;
import com.quaneto.ui.fragment.invite.InviteConfirmFragment;
import com.quaneto.ui.fragment.invite.ShareConfirmFragment;
import com.quaneto.ui.fragment.training.TrainingCategoryFragment;
import com.quaneto.ui.fragment.donation.DonateFragment;
import com.quaneto.ui.fragment.donation.DonationInfoFragment;
import com.quaneto.ui.fragment.donation.PurchaseInfoFragment;
import com.quaneto.ui.fragment.donation.WalletListFragment;

/**
 * Fragment factory returns instance of a fragment
 */
public abstract class ScreenFragmentFactory {

    /**
     *
     * @param screenType determines what instance of the fragment to return.
     * @param data may be null.
     * @return  Fragment to be displayed.
     */
    public static Fragment createFragment(ScreenType screenType, Bundle data) {
        // Stays null when no case matches, and that null is what gets returned; the arguments step
        // below is then skipped.
        Fragment fragment = null;
        // Switching on a null screenType throws NullPointerException before any fragment is made,
        // and with no default branch an unlisted constant simply leaves fragment null.
        switch (screenType) {
            // AboutFragment and the other unimported names here, such as OrganizationsFragment,
            // RouteManagerFragment and NewsFragment, resolve from this package,
            // com.quaneto.ui.fragment.
            case ABOUT:
                fragment = new AboutFragment();
                break;
            // ForYouFragment reports ScreenType.FOR_YOU from getScreenType, so this mapping and
            // the fragment's own report agree; TICKET and SERVICES below match their fragments in
            // the same way.
            case FOR_YOU:
                fragment = new ForYouFragment();
                break;
            case ORGANIZATIONS:
                fragment = new OrganizationsFragment();
                break;
            case EXPLORE:
                fragment = new ExploreFragment();
                break;
            case PEOPLE:
                fragment = new PeopleFragment();
                break;
            case ROUTE_MANAGER:
                fragment = new RouteManagerFragment();
                break;
            case PROFILE:
                fragment = new ProfileFragment();
                break;
            // COMMUNITY_LIST and GROUPS further down both build CommunityListFragment. The
            // fragment cannot tell which of the two constants produced it, except through the
            // bundle passed in.
            case COMMUNITY_LIST:
                fragment = new CommunityListFragment();
                break;
            case GAMES_TABS:
                fragment = new GamesTabsFragment();
                break;
            case INSIGHT:
                fragment = new InsightFragment();
                break;
            case FOR_PRESS:
                fragment = new ForPressFragment();
                break;
            // Form and thank-you screens are separate types, for example CONTACT_US then
            // THANKS_FOR_CONTACTING_US, and REGISTER_COMPANY then THANKS_FOR_YOUR_REGISTRATION.
            // The factory builds each one on its own and keeps no link between them.
            case CONTACT_US:
                fragment = new ContactUsFragment();
                break;
            case THANKS_FOR_CONTACTING_US:
                fragment = new ThanksForContactingUsFragment();
                break;
            case REGISTER_COMPANY:
                fragment = new RegisterCompanyFragment();
                break;
            case THANKS_FOR_YOUR_REGISTRATION:
                fragment = new ThanksForRegistrationFragment();
                break;
            case SETTINGS:
                fragment = new SettingsFragment();
                break;
            case NOT_IMPLEMENTED:
                fragment = new NotImplementedFragment();
                break;
            // AMBULANCE and AMBULANCE_STATUS both build StatusFragment from the ambulance2
            // package, while the card, plans and plan-details screens come from the ambulance
            // package.
            case AMBULANCE:
                fragment = new StatusFragment();
                break;
            case FIND_JOB:
                fragment = new FindJobFragment();
                break;
            case AMBULANCE_MEMBERSHIP_CARD:
                fragment = new AmbulanceMembershipCardFragment();
                break;
            // The fully qualified name selects the PlanDetailsFragment in the ambulance package
            // without importing it.
            case AMBULANCE_PLAN_DETAILS:
                fragment = new com.quaneto.ui.fragment.ambulance.PlanDetailsFragment();
                break;
            case NEWS:
                fragment = new NewsFragment();
                break;
            case ORGANIZATIONS_LIST:
                fragment = new OrganizationsListFragment();
                break;
            case PEOPLE_LIST:
                fragment = new PeopleListFragment();
                break;
            case COMMUNITY_DETAILS:
                fragment = new CommunityDetailsFragment();
                break;
            // The constant and class names differ here, since AMBULANCE_EDIT_INFO builds
            // CallAmbulanceFragment from ambulance2, so trace this screen by its class.
            case AMBULANCE_EDIT_INFO:
                fragment = new CallAmbulanceFragment();
                break;
            case AMBULANCE_MEMBERSHIP_PLANS:
                fragment = new AmbulanceMembershipPlansFragment();
                break;
            case AMBULANCE_STATUS:
                fragment = new StatusFragment();
                break;
            case PENDING:
                fragment = new PendingMembersFragment();
                break;
            // The membership steps (plans, form, payment, confirmation, plus DEPENDANT and
            // MEMBERSHIP_CARD_DETAILS below) each map one-to-one to a class in the membership
            // package.
            case MEMBERSHIP_PLANS:
                fragment = new MembershipPlansFragment();
                break;
            case MEMBERSHIP_FORM:
                fragment = new MembershipFormFragment();
                break;
            case MEMBERSHIP_PAYMENT:
                fragment = new MembershipPaymentFragment();
                break;
            case MEMBERSHIP_CONFIRMATION:
                fragment = new MembershipConfirmationFragment();
                break;
            // The volunteer screens are spread out: VOLUNTEER_LIST and VOLUNTEER_DETAILS use the
            // presentation volunteer package, while VOLUNTEERING_PENDING and
            // VOLUNTEERING_CONTAINER use classes from the feed package.
            case VOLUNTEER_LIST:
                fragment = new VolunteerListFragment();
                break;
            case MAP:
                fragment = new MapFragment();
                break;
            case NEW_FEED:
                fragment = new FeedFragment();
                break;
            case SHARE_CONFIRM:
                fragment = new ShareConfirmFragment();
                break;
            case CHATBOT:
                fragment = new BasePlansFragment();
                break;
            // The invite flow is split into FIND_AND_SELECT_USERS and INVITE_CONFIRM, which share
            // the invite package with SHARE_CONFIRM above.
            case FIND_AND_SELECT_USERS:
                fragment = new FindAndSelectUsersFragment();
                break;
            case INVITE_CONFIRM:
                fragment = new InviteConfirmFragment();
                break;
            case PROJECT_INTRO:
                fragment = new IntroProjectsFragment();
                break;
            // WALLET_LIST, DONATION_INFO and PURCHASE_INFO, like DONATE further down, all build
            // classes from the donation package.
            case WALLET_LIST:
                fragment = new WalletListFragment();
                break;
            case DONATION_INFO:
                fragment = new DonationInfoFragment();
                break;
            case PURCHASE_INFO:
                fragment = new PurchaseInfoFragment();
                break;
            case COUNTY_BRANCH:
                fragment = new CountyBranchFragment();
                break;
            // POST_TO and POST_TO_GROUP are distinct types backed by classes in different
            // packages, people and postgroup.
            case POST_TO:
                fragment = new SelectPostFragment();
                break;
            case POST_TO_GROUP:
                fragment = new SelectPostToGroupFragment();
                break;
            // The six give-blood types come from three packages: f2 for donor, like-donor and
            // thank-you, giveblood for introduction and reason, and blooddonation for
            // registration.
            case GIVE_BLOOD_DONOR:
                fragment = new GiveBloodDonorFragment();
                break;
            case GIVE_BLOOD_LIKE_DONOR:
                fragment = new GiveBloodLikeDonorFragment();
                break;
            case GIVE_BLOOD_INTRODUCTION:
                fragment = new GiveBloodIntroFragment();
                break;
            case GIVE_BLOOD_REASON:
                fragment = new GiveBloodReasonFragment();
                break;
            case GIVE_BLOOD_REGISTRATION:
                fragment = new GiveBloodRegistrationFragment();
                break;
            case GIVE_BLOOD_THANK_YOU:
                fragment = new GiveBloodThankYouFragment();
                break;
            // EVENT_ATTENDEES and EVENTS both come from the event_attendees package.
            case EVENT_ATTENDEES:
                fragment = new EventAttendeesFragment();
                break;
            case EVENTS :
                fragment = new EventsFragment();
                break;
            case PLAYERS :
                fragment = new PlayersFragment();
                break;
            case PLAYER:
                fragment = new PlayerWebFragment();
                break;
            case CONNECT:
                fragment = new ConnectFragment();
                break;
            case DEPENDANT:
                fragment = new DependantFragment();
                break;
            case MEMBERSHIP_CARD_DETAILS:
                fragment = new MembershipCardFragment();
                break;
            case CONNECT_GROUP_BY_ALL:
                fragment = new ConnectGroupBySeeAllFragment();
                break;

            // Each license step (form, plans, payment, pending, approved, declined and active) has
            // its own type and class in the licenseform package, as does SPORT_TYPE_LIST.
            case LICENSE_FORM:
                fragment = new LicenseFormFragment();
                break;
            case LICENSE_PLANS:
                fragment = new LicensePlansFragment();
                break;
            case LICENSE_PAYMENT:
                fragment = new LicensePaymentFragment();
                break;
            case LICENSE_PENDING:
                fragment = new LicensePendingFragment();
                break;
            case LICENSE_APPROVED:
                fragment = new ApprovedLicenseFragment();
                break;
            case LICENSE_DECLINE:
                fragment = new DeclinedLicenseFragment();
                break;
            case LICENSE_ACTIVE:
                fragment = new ActiveLicenseFragment();
                break;
            case  SPORT_TYPE_LIST:
                fragment = new SportTypeListFragment();
                break;
            case EXPATS:
                fragment = new ExpatsDetailFragment();
                break;
            // The three registration types map to the intro, form and submitting classes of the
            // registration package. The factory does not enforce the order in which they are
            // shown.
            case REGISTRATION_FORM:
                fragment = new RegistrationFormFragment();
                break;
            case REGISTRATION_SUBMITTING:
                fragment = new RegistrationSubmittingFragment();
                break;
            case REGISTRATION_INTRO:
                fragment = new RegistrationIntroFragment();
                break;
            // SettingsFragment is written fully qualified from the feed package here because the
            // simple name is already imported from the settings package and used by the SETTINGS
            // case. Without the full name, this case would build the settings screen.
            case VOLUNTEERING_PENDING:
                fragment = new com.quaneto.ui.fragment.feed.SettingsFragment();
                break;
            case DONATE:
                fragment = new DonateFragment();
                break;
            case TICKET:
                fragment = new TicketFragment();
                break;
            case WEB_CONTENT:
                fragment = new WebContentFragment();
                break;
            case VOLUNTEER_DETAILS:
                fragment = new VolunteerDetailsFragment();
                break;
            case CONTACT_SUPPORT:
                fragment = new ContactSupportFragment();
                break;
            case THANKS_FOR_CONTACTING:
                fragment = new ThanksForContactingFragment();
                break;
            case TRAINING:
                fragment = new TrainingCategoryFragment();
                break;
            case EXPATS_SERVICES:
                fragment = new ExpatsServicesFragment();
                break;
            case FINTIER:
                fragment = new FintierFragment();
                break;
            case AMBULANCE_FRAGMENT_CONTAINER:
                fragment = new AmbulanceContainerFragment();
                break;
            // Builds the same class as COMMUNITY_LIST.
            case GROUPS:
                fragment = new CommunityListFragment();
                break;
            case FILES_TABS:
                fragment = new FilesTabsFragment();
                break;
            case ACCURATEK:
                fragment = new AccuraTekFragment();
                break;
            case VOLUNTEERING_CONTAINER:
                fragment = new VolunteeringContainerFragment();
                break;
            case FIND_A_PARTNER:
                fragment = new FindAPartnerFragment();
                break;
            // SCANNER, MARKET_TABS, SELLER_FILTER and TENDER_TABS come from the common.app
            // packages; SERVICES between them resolves to this package.
            case SCANNER:
                fragment = new ScannerSettingsFragment();
                break;
            case MARKET_TABS:
                fragment = new MarketTabsFragment();
                break;
            case SERVICES:
                fragment = new ServicesFragment();
                break;
            case SELLER_FILTER:
                fragment = new SellerFilterFragment();
                break;
            case TENDER_TABS:
                fragment = new TenderTabsFragment();
                break;
        }
        // Arguments are attached only when a fragment was made and data was given. For example,
        // createFragment(FOR_YOU, b) returns a new ForYouFragment with b as its arguments, while
        // createFragment(FOR_YOU, null) returns one whose getArguments stays null.
        if (fragment != null && data != null) {
            fragment.setArguments(data);
        }
        // Null for a constant without a case.
        return fragment;
    }
}
