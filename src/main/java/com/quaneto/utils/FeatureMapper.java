/*
 * Maps what an app descriptor says onto navigation items and builds the tab handler for each item.
 * toFeatureType switches on appInfo.getApp() and turns the app kind into a NavigationItem,
 * returning null for kinds it does not list. createHandler then switches on that item and builds a
 * new flow object. Every item that toFeatureType can return has a case in createHandler, so the
 * two chained never end in createHandler's default branch; ABOUT can only be reached by passing it
 * to createHandler directly. A null result from the first step must not be passed on, because a
 * switch on a null enum throws NullPointerException.
 */
package com.quaneto.utils;

import com.quaneto.entity.AppInfo;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.flow.AboutFlow;
import com.quaneto.flow.AccuratekFlow;
import com.quaneto.flow.CareerAssistantFlow;
import com.quaneto.flow.CompaniesFlow;
import com.quaneto.flow.CompanyRegistrationFlow;
import com.quaneto.flow.DonateFlow;
import com.quaneto.flow.EntertainmentAssistantFlow;
import com.quaneto.flow.EventsFlow;
import com.quaneto.flow.ExpatsFlow;
import com.quaneto.flow.FilesFlow;
import com.quaneto.flow.FindJobFlow;
import com.quaneto.flow.FindPartnersFlow;
import com.quaneto.flow.FirstAidFlow;
import com.quaneto.flow.ForPressFlow;
import com.quaneto.flow.GiveBloodAssistantFlow;
import com.quaneto.flow.GiveBloodFlow;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.flow.HotelsFlow;
import com.quaneto.flow.InsightsFlow;
import com.quaneto.flow.IsportFanAssistanceFlow;
import com.quaneto.flow.LicenseFlow;
import com.quaneto.flow.MarketFlow;
import com.quaneto.flow.MembershipFlow;
import com.quaneto.flow.MicroLendingAssistanceFlow;
import com.quaneto.flow.NewsFlow;
import com.quaneto.flow.OrientationAssistantFlow;
import com.quaneto.flow.PeopleFlow;
import com.quaneto.flow.PlayersFlow;
import com.quaneto.flow.ProjectsFlow;
import com.quaneto.flow.ScannerFlow;
import com.quaneto.flow.TendersFlow;
import com.quaneto.flow.TicketFlow;
import com.quaneto.flow.TicketingFlow;
import com.quaneto.flow.TrainingFlow;
import com.quaneto.flow.UnimpresaServicesFlow;
import com.quaneto.flow.VolunteerAnchorFlow;
import com.quaneto.flow.VolunteerFlow;
import com.quaneto.flow.WalletFlow;
import com.quaneto.navigation.NavigationItem;

public class FeatureMapper {

    public static NavigationItem toFeatureType(AppInfo appInfo) {
        // appInfo must not be null, and getApp() must not return null, or the switch throws
        // NullPointerException.
        switch (appInfo.getApp()) {
            case NEWS:
                return NavigationItem.NEWS;
            case EVENTS:
                return NavigationItem.EVENTS;
            case PROJECTS:
                return NavigationItem.PROJECTS;
            case TRAINING:
                return NavigationItem.TRAINING;
            // CLUBS and GROUPS both map to GROUPS, so both open the same GroupsFlow; for example,
            // an app of kind CLUBS gives GROUPS and then a new GroupsFlow.
            case CLUBS:
                return NavigationItem.GROUPS;
            // The names differ between the two enums, so FIND_A_PARTNER becomes FIND_PARTNER, and
            // DONATIONS below becomes DONATE.
            case FIND_A_PARTNER:
                return NavigationItem.FIND_PARTNER;
            case VOLUNTEER:
                return NavigationItem.VOLUNTEER;
            case GIVE_BLOOD:
                return NavigationItem.GIVE_BLOOD;
            case PLAYERS:
                return NavigationItem.PLAYERS;
            case DONATIONS:
                return NavigationItem.DONATE;
            case MARKET:
                return NavigationItem.MARKET;
            case GROUPS:
                return NavigationItem.GROUPS;
            case MEMBERSHIP:
                return NavigationItem.MEMBERSHIP;
            case BOMA_HOTELS:
                return NavigationItem.BOMA_HOTELS;
            case LICENSE:
                return NavigationItem.LICENSE;
            case FOR_PRESS:
                return NavigationItem.FOR_PRESS;
            case PEOPLE:
                return NavigationItem.PEOPLE;
            case VOLUNTEER_ANCHOR:
                return NavigationItem.VOLUNTEER_ANCHOR;
            case EXPATS:
                return NavigationItem.EXPATS;
            case COMPANY_REGISTRATION:
                return NavigationItem.COMPANY_REGISTRATION;
            case COMPANIES:
                return NavigationItem.COMPANIES;
            case FIND_A_JOB:
                return NavigationItem.FIND_A_JOB;
            case TICKET:
                return NavigationItem.TICKET;
            case TENDERS:
                return NavigationItem.TENDERS;
            case UNIMPRESA_SERVICES:
                return NavigationItem.UNIMPRESA_SERVICES;
            case FILES:
                return NavigationItem.FILES;
            case ACCURATEK:
                return NavigationItem.ACCURATEK;
            case WALLET:
                return NavigationItem.WALLET;
            case BOT_ORIENTATION:
                return NavigationItem.BOT_ORIENTATION;
            case BOT_GIVE_BLOOD:
                return NavigationItem.BOT_GIVE_BLOOD;
            case BOT_CAREER_ASSISTANCE:
                return NavigationItem.BOT_CAREER_ASSISTANCE;
            case BOT_ENTERTAINMENT:
                return NavigationItem.BOT_ENTERTAINMENT;
            case INSIGHTS:
                return NavigationItem.INSIGHTS;
            case GAMES:
                return NavigationItem.GAMES;
            case SCANNER:
                return NavigationItem.SCANNER;
            case BOT_FIRST_AID:
                return NavigationItem.BOT_FIRST_AID;
            case BOT_ISPORT_FAN:
                return NavigationItem.BOT_ISPORT_FAN;
            case BOT_MICRO_LENDING:
                return NavigationItem.BOT_MICRO_LENDING;
            // App kinds not listed here have no navigation entry; callers must check for null
            // before calling createHandler.
            default:
                return null;
        }
    }

    /**
     * Returns a new handler on each call, so two calls with the same item give two separate flow
     * objects.
     */
    public static TabItem createHandler(NavigationItem fragment, boolean shouldUpdateToken) {
        switch (fragment) {
            case NEWS:
                return new NewsFlow(shouldUpdateToken);
            case EVENTS:
                return new EventsFlow(shouldUpdateToken);
            case PROJECTS:
                return new ProjectsFlow(shouldUpdateToken);
            case GROUPS:
                return new GroupsFlow(shouldUpdateToken);
            case PLAYERS:
                return new PlayersFlow(shouldUpdateToken);
            case MARKET:
                return new MarketFlow(shouldUpdateToken);
            case TRAINING:
                return new TrainingFlow(shouldUpdateToken);
            // ABOUT has no source in toFeatureType and appears only here.
            case ABOUT:
                return new AboutFlow(shouldUpdateToken);
            case FIND_PARTNER:
                return new FindPartnersFlow(shouldUpdateToken);
            case VOLUNTEER:
                return new VolunteerFlow(shouldUpdateToken);
            case GIVE_BLOOD:
                return new GiveBloodFlow(shouldUpdateToken);
            case DONATE:
                return new DonateFlow(shouldUpdateToken);
            case MEMBERSHIP:
                return new MembershipFlow(shouldUpdateToken);
            case BOMA_HOTELS:
                return new HotelsFlow(shouldUpdateToken);
            case LICENSE:
                return new LicenseFlow(shouldUpdateToken);
            case FOR_PRESS:
                return new ForPressFlow(shouldUpdateToken);
            case PEOPLE:
                return new PeopleFlow(shouldUpdateToken);
            case VOLUNTEER_ANCHOR:
                return new VolunteerAnchorFlow(shouldUpdateToken);
            case EXPATS:
                return new ExpatsFlow(shouldUpdateToken);
            case COMPANY_REGISTRATION:
                return new CompanyRegistrationFlow(shouldUpdateToken);
            case COMPANIES:
                return new CompaniesFlow(shouldUpdateToken);
            case FIND_A_JOB:
                return new FindJobFlow(shouldUpdateToken);
            // TICKET, TENDERS, UNIMPRESA_SERVICES, FILES, INSIGHTS, GAMES, SCANNER, BOT_ISPORT_FAN
            // and BOT_MICRO_LENDING build flows without the flag, so shouldUpdateToken has no
            // effect for them.
            case TICKET:
                return new TicketFlow();
            case TENDERS:
                return new TendersFlow();
            case UNIMPRESA_SERVICES:
                return new UnimpresaServicesFlow();
            case FILES:
                return new FilesFlow();
            case ACCURATEK:
                return new AccuratekFlow(shouldUpdateToken);
            case WALLET:
                return new WalletFlow(shouldUpdateToken);
            case BOT_ORIENTATION:
                return new OrientationAssistantFlow(shouldUpdateToken);
            case BOT_GIVE_BLOOD:
                return new GiveBloodAssistantFlow(shouldUpdateToken);
            case BOT_CAREER_ASSISTANCE:
                return new CareerAssistantFlow(shouldUpdateToken);
            case BOT_ENTERTAINMENT:
                return new EntertainmentAssistantFlow(shouldUpdateToken);
            case INSIGHTS:
                return new InsightsFlow();
            // GAMES is handled by TicketingFlow, which is a different class from the TicketFlow
            // used for TICKET.
            case GAMES:
                return new TicketingFlow();
            case SCANNER:
                return new ScannerFlow();
            case BOT_FIRST_AID:
                return new FirstAidFlow(shouldUpdateToken);
            case BOT_ISPORT_FAN:
                return new IsportFanAssistanceFlow();
            case BOT_MICRO_LENDING:
                return new MicroLendingAssistanceFlow();
            // Reached only for items with no case above; a null item throws before reaching it.
            default:
                return null;
        }
    }
}
