/*
 * Maps each NavigationItem to a newly built flow object that acts as that tab's content. Each case
 * returns at once, so case order has no effect. No instance is cached, so two calls for the same
 * item give two separate objects. Items without a case get a HomeFlow. ROUTE_MANAGER is the one
 * case that reads state: it takes the flow a tab-list builder stored on that enum constant and
 * passes it to a RouteManagerFlow as its payload.
 */
package com.quaneto.nav.tabs;

import com.quaneto.app.feature.home.HomeFlow;
import com.quaneto.flow.AboutFlow;
import com.quaneto.flow.AccuratekFlow;
import com.quaneto.flow.ActionButtonFlow;
import com.quaneto.flow.CareerAssistantFlow;
import com.quaneto.flow.CompanyRegistrationFlow;
import com.quaneto.flow.ConnectFlow;
import com.quaneto.flow.ContactSupportFlow;
import com.quaneto.flow.DebugViewFlow;
import com.quaneto.flow.DonateFlow;
import com.quaneto.flow.EPlusFlow;
import com.quaneto.flow.EmergencyAlertsFlow;
import com.quaneto.flow.EntertainmentAssistantFlow;
import com.quaneto.flow.EventsFlow;
import com.quaneto.flow.ExpatsFlow;
import com.quaneto.flow.FeedFlow;
import com.quaneto.flow.FindJobFlow;
import com.quaneto.flow.FindPartnersFlow;
import com.quaneto.flow.ForPressFlow;
import com.quaneto.flow.ForYouFlow;
import com.quaneto.flow.GiveBloodAssistantFlow;
import com.quaneto.flow.GiveBloodFlow;
import com.quaneto.flow.GroupsFlow;
import com.quaneto.flow.HotelsFlow;
import com.quaneto.flow.InsightsFlow;
import com.quaneto.flow.MarketFlow;
import com.quaneto.flow.MembershipFlow;
import com.quaneto.flow.MessagesFlow;
import com.quaneto.flow.NewsFlow;
import com.quaneto.flow.NotificationsFlow;
import com.quaneto.flow.OrientationAssistantFlow;
import com.quaneto.flow.PeopleFlow;
import com.quaneto.flow.PlayersFlow;
import com.quaneto.flow.ProjectsFlow;
import com.quaneto.flow.RouteManagerFlow;
import com.quaneto.flow.SettingsFlow;
import com.quaneto.flow.SportsFlow;
import com.quaneto.flow.TrainingFlow;
import com.quaneto.flow.UnimpresaServicesFlow;
import com.quaneto.flow.VolunteerAnchorFlow;
import com.quaneto.flow.VolunteerFlow;
import com.quaneto.flow.WalletFlow;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemFactory;

public class TabFactory implements TabItemFactory {

    @Override
    public TabItem create(NavigationItem navigationItem) {

        // Switching on a null enum value throws NullPointerException before any case runs, so
        // callers must pass a non-null item.
        switch (navigationItem) {

            // Constructors differ: DonateFlow, ProjectsFlow, MarketFlow, VolunteerFlow,
            // MessagesFlow, WalletFlow, SettingsFlow, AboutFlow and ContactSupportFlow are given
            // true below, while the rest are built with no arguments.
            case EMERGENCY_ALERTS:
                return new EmergencyAlertsFlow();
            case AMBULANCE_MEMBERSHIP:
                return new EPlusFlow();
            case GIVE_BLOOD:
                return new GiveBloodFlow();
            case NEWS:
                return new NewsFlow();
            case MEMBERSHIP:
                return new MembershipFlow();
            case DONATE:
                return new DonateFlow(true);
            // TRAINING is the extra tab appended by each of the five Training tab lists.
            case TRAINING:
                return new TrainingFlow();
            case EVENTS:
                return new EventsFlow();
            case PROJECTS:
                return new ProjectsFlow(true);
            case MARKET:
                return new MarketFlow(true);
            case BOMA_HOTELS:
                return new HotelsFlow();
            case VOLUNTEER:
                return new VolunteerFlow(true);

            // FEED is the item TabSource reports as selected, so this case builds the flow for the
            // default selection.
            case FEED:
                return new FeedFlow();
            case MESSAGES:
                return new MessagesFlow(true);

            case GROUPS:
                return new GroupsFlow();
            case PEOPLE:
                return new PeopleFlow();
            // WALLET, SETTINGS, ABOUT and CONTACT_SUPPORT are the four entries that
            // TabCatalog.getMoreTabs lists for the secondary menu.
            case WALLET:
                return new WalletFlow(true);
            case SETTINGS:
                return new SettingsFlow(true);
            case ABOUT:
                return new AboutFlow(true);
            case NOTIFICATIONS:
                return new NotificationsFlow();
            case SPORT:
                return new SportsFlow();
            case PLAYERS:
                return new PlayersFlow();
            case CONTACT_SUPPORT:
                return new ContactSupportFlow(true);
            case CONNECT:
                return new ConnectFlow();
            case EXPATS:
                return new ExpatsFlow();
            case FOR_PRESS:
                return new ForPressFlow();
            case COMPANY_REGISTRATION:
                return new CompanyRegistrationFlow();
            case VOLUNTEER_ANCHOR:
                return new VolunteerAnchorFlow();
            case FIND_A_JOB:
                return new FindJobFlow();
            case UNIMPRESA_SERVICES:
                return new UnimpresaServicesFlow();
            case ACCURATEK:
                return new AccuratekFlow();
            case BOT_ORIENTATION:
                return new OrientationAssistantFlow();
            case BOT_GIVE_BLOOD:
                return new GiveBloodAssistantFlow();
            case DEBUG_SETTINGS_VIEW:
                return new DebugViewFlow();
            case BOT_CAREER_ASSISTANCE:
                return new CareerAssistantFlow();
            case BOT_ENTERTAINMENT:
                return new EntertainmentAssistantFlow();
            case INSIGHTS:
                return new InsightsFlow();
            case ACTION_BUTTON:
                return new ActionButtonFlow();
            case FOR_YOU:
                return new ForYouFlow();
            // The route manager tab wraps the flow attached to the navigation item
            case ROUTE_MANAGER: {
                // ROUTE_MANAGER is a single shared enum constant, so the flow read here is
                // whichever one a tab list last attached with setRealFlow. The tab list must be
                // built before this tab is created.
                TabItem tabFlow = new RouteManagerFlow();
                // setPayload receives getRealFlow's result unchanged: a ProjectsFlow after
                // ProjectsRouteTabList, a MembershipFlow after MemberTabList, and a LicenseFlow
                // after any of the three RouteManager lists.
                tabFlow.setPayload(navigationItem.getRealFlow());
                return tabFlow;
            }
            // FIND_PARTNER is the extra tab that PartnerTabList appends.
            case FIND_PARTNER:
                return new FindPartnersFlow();

            default:
                // Any constant not listed above falls back to a HomeFlow instead of failing, so a
                // NavigationItem without its own case still yields a tab.
                return new HomeFlow();
        }

    }

}
