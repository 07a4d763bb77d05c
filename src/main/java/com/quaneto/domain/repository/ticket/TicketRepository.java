package com.quaneto.domain.repository.ticket;

import com.quaneto.orm.feed.EnrollmentResponse;
import com.quaneto.orm.feed.GameSummaryResponse;
import com.quaneto.orm.feed.ItemPage;
import com.quaneto.orm.feed.TicketResponse;

import io.reactivex.Single;

/**
 * The user's game tickets: listing them, buying them, and scanning tickets and licences at a game.
 */
public interface TicketRepository {

    Single<GameSummaryResponse> fetchPage(int skip, int take);

    Single<TicketResponse> scanTicket(String gameId, Object ticket);

    Single<String> purchaseTickets(String gameId, Object ticketDescription);

    Single<EnrollmentResponse> scanLicense(String gameId, Object licenseNumber);

    Single<ItemPage> fetchRange(String gameId, int skip, int take);
}
