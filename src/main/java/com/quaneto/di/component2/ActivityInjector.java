/*
 * Declares nineteen inject overloads, one per screen class, each taking the activity or fragment
 * whose dependencies are to be set. Java picks the overload from the argument's compile-time type.
 * A reference typed only as a general activity or fragment matches none of them and does not
 * compile, while a subclass of a listed screen binds to that screen's overload. The screens cover
 * attachments, games and tickets, market purchases, polls, volunteering, donations, hotels, blood
 * donation, projects, training, profile, explore and the for-you feed.
 */
package com.quaneto.di.component2;

import com.quaneto.games.list.ui.GamesListFragment;
import com.quaneto.ticketing.mytickets.ui.MyTicketsFragment;
import com.quaneto.common.app.attachment.AttachmentsActivity;
import com.quaneto.common.app.games.view.game_details.GameDetailsActivity;
import com.quaneto.common.app.games.view.game_details.PurchaseGameTicketActivity;
import com.quaneto.common.app.games.view.game_details.StadiumZoneFilterActivity;
import com.quaneto.common.app.games.view.ticket_details.MyTicketsDetailsActivity;
import com.quaneto.common.app.market.MarketDetailsActivity;
import com.quaneto.common.app.market.purchase.PurchaseProductActivity;
import com.quaneto.common.app.poll.PollDescriptionActivity;
import com.quaneto.presentation.app.volunteer.VolunteerListFragment;
import com.quaneto.ui.activity.BomaHotelsDetailsActivity;
import com.quaneto.ui.activity.DonateRouterActivity;
import com.quaneto.ui.activity.GiveBloodDetailsActivity;
import com.quaneto.ui.activity.ProjectDetailsActivity;
import com.quaneto.ui.activity.TrainingDetailsActivity;
import com.quaneto.ui.fragment.ForYouFragment;
import com.quaneto.ui.fragment.people.ProfileFragment;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;

public interface ActivityInjector {

    void inject(AttachmentsActivity attachmentsActivity);

    void inject(GameDetailsActivity target);

    void inject(PurchaseGameTicketActivity purchaseGameTicketActivity);

    void inject(StadiumZoneFilterActivity filterActivity);

    void inject(MyTicketsDetailsActivity ticketsDetailsActivity);

    void inject(MarketDetailsActivity target);

    void inject(PurchaseProductActivity purchaseProductActivity);

    void inject(PollDescriptionActivity pollDescriptionActivity);

    /**
     * From here fragments are mixed in with activities; each needs its own overload, since no
     * method accepts a common supertype.
     */
    void inject(MyTicketsFragment myTicketsFragment);

    void inject(GamesListFragment gamesListFragment);

    void inject(VolunteerListFragment volunteerListFragment);

    void inject(BomaHotelsDetailsActivity hotelDetailsActivity);

    void inject(DonateRouterActivity donateRouterActivity);

    void inject(GiveBloodDetailsActivity bloodDetailsActivity);

    void inject(ProjectDetailsActivity projectDetailsActivity);

    void inject(TrainingDetailsActivity trainingDetailsActivity);

    void inject(ProfileFragment profileFragment);

    void inject(ExploreFragment exploreFragment);

    void inject(ForYouFragment forYouFragment);
}
