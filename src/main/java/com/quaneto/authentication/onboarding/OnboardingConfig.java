/*
 * Defines a fixed catalogue of onboarding pages and picks an ordered page set for the build. Each
 * static OnboardingPage pairs a title and body string resource with a white and an accent icon
 * resource. pagesForCurrentFlavor turns a flavor name into an index through a hash-code switch,
 * then a second switch turns that index into an OnboardingPages list. OnboardingFragment calls it
 * from its constructor. A flavor with no matching index throws rather than returning an empty set,
 * so the fragment cannot be constructed for it.
 */
package com.quaneto.authentication.onboarding;

import com.sarcs.members.R;

public class OnboardingConfig {
    /**
     * These statics are built in textual order when the class loads, and the same instances are
     * shared by several page sets. OnboardingPage has only final fields, so one set cannot alter a
     * page seen by another.
     */
    private static OnboardingPage feedPage = new OnboardingPage(R.string.intro_feed_title, R.string.intro_feed_text, R.drawable.ic_feed_intro_white, R.drawable.ic_feed_intro_accent);
    private static OnboardingPage marketPage = new OnboardingPage(R.string.intro_market_title, R.string.intro_market_text, R.drawable.ic_intro_market_white, R.drawable.ic_intro_market_accent);
    private static OnboardingPage playersPage = new OnboardingPage(R.string.intro_players_title, R.string.intro_players_text, R.drawable.ic_intro_player_white, R.drawable.ic_intro_player_accent);
    private static OnboardingPage findPartnerPage = new OnboardingPage(R.string.intro_find_partner_title, R.string.intro_find_partner_text, R.drawable.ic_intro_find_a_partner_white, R.drawable.ic_intro_find_a_partner_accent);

    private static OnboardingPage groupsPage = new OnboardingPage(R.string.intro_groups_title, R.string.intro_groups_text, R.drawable.ic_intro_groups_white, R.drawable.ic_intro_groups_accent);
    private static OnboardingPage trainingPage = new OnboardingPage(R.string.intro_training_title, R.string.intro_training_text, R.drawable.ic_intro_training_white, R.drawable.ic_intro_training_accent);
    private static OnboardingPage findJobPage = new OnboardingPage(R.string.intro_find_job_title, R.string.intro_find_partner_text, R.drawable.ic_intro_find_a_job_white, R.drawable.ic_intro_find_a_job_accent);
    private static OnboardingPage emergencyAlertPage = new OnboardingPage(R.string.intro_emergency_alert_title, R.string.intro_emergency_alert_text, R.drawable.ic_intro_emergency_white, R.drawable.ic_intro_emergency_accent);
    private static OnboardingPage volunteersPage = new OnboardingPage(R.string.intro_volunteers_title, R.string.intro_volunteers_text, R.drawable.ic_intro_volunteer_white, R.drawable.ic_intro_volunteer_accent);
    private static OnboardingPage eventsPage = new OnboardingPage(R.string.intro_event_title, R.string.intro_event_text, R.drawable.ic_intro_events_white, R.drawable.ic_intro_events_accent);
    private static OnboardingPage tendersPage = new OnboardingPage(R.string.intro_tender_title, R.string.intro_tender_text, R.drawable.ic_intro_tenders_white, R.drawable.ic_intro_tenders_accent);

    static {
        // The membership page is built but not used by any page set
        new OnboardingPage(R.string.intro_membership_title, R.string.intro_membership_text, R.drawable.ic_intro_membership_white, R.drawable.ic_intro_membership_accent);
    }

    /**
     * This page is declared after the static block, but class initialization finishes before any
     * static method runs, so it is ready when pagesForCurrentFlavor reads it.
     */
    private static OnboardingPage callAmbulancePage = new OnboardingPage(R.string.intro_call_ambulance_title, R.string.intro_call_ambulance_text, R.drawable.ic_intro_call_ambulance_white, R.drawable.ic_intro_call_ambulance_accent);

    /**
     * Returns a new OnboardingPages on each call. Its order is the order shown in the pager, with
     * the first argument at position 0.
     */
    public static OnboardingPages pagesForCurrentFlavor() {
        // Resolve the build flavor to the index of its page set
        int flavorIndex;
        // The switch compares the string's hashCode with the case constant. A match yields index
        // 1; anything else yields -1.
        switch ("southAfrica".hashCode()) {
            case -1775680857:
                flavorIndex = 1;
                break;
            default:
                flavorIndex = -1;
                break;
        }
        // Several indexes share one list: 1 to 4 give the same three pages, and 8, 9 and 11 give
        // the same three pages.
        switch (flavorIndex) {
            case 0:
                return OnboardingPages.of(emergencyAlertPage, volunteersPage, callAmbulancePage, trainingPage);
            case 1:
            case 2:
            case 3:
            case 4:
                // For index 1 the result is the emergency alert, volunteers and training pages at
                // pager positions 0, 1 and 2.
                return OnboardingPages.of(emergencyAlertPage, volunteersPage, trainingPage);
            case 5:
                return OnboardingPages.of(emergencyAlertPage, trainingPage, volunteersPage);
            case 6:
                return OnboardingPages.of(findJobPage, trainingPage, feedPage);
            case 7:
                return OnboardingPages.of(tendersPage, feedPage, eventsPage);
            case 8:
                return OnboardingPages.of(playersPage, marketPage, feedPage);
            case 9:
                return OnboardingPages.of(playersPage, marketPage, feedPage);
            case 10:
                return OnboardingPages.of(findPartnerPage, eventsPage, feedPage);
            case 11:
                return OnboardingPages.of(playersPage, marketPage, feedPage);
            case 12:
                return OnboardingPages.of(feedPage, eventsPage, groupsPage);
            case 13:
                return OnboardingPages.of(feedPage, eventsPage, findJobPage);
            default:
                // Index -1 lands here, so an unmatched flavor fails with
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("This flavor is not support onboarding: southAfrica");
        }
    }
}
