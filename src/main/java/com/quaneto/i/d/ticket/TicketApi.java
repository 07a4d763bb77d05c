package com.quaneto.i.d.ticket;

import com.quaneto.orm.feed.EnrollmentResponse;
import com.quaneto.orm.feed.GameSummaryResponse;
import com.quaneto.orm.feed.TicketResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TicketApi {

    /**
     * Despite their names, from is sent as skip and to is sent as take.
     */
    @GET("games/my_tickets")
    Single<GameSummaryResponse> fetchMyTickets(@Query("skip") int from, @Query("take") int to);

    /**
     * Returns the raw body. TicketRemoteSource.fetchRange parses it into an ItemPage.
     */
    @GET("games/{game_id}/my_tickets")
    Single<String> fetchMyTicketsForGame(@Path("game_id") String gameTicket,
                                    @Query("skip") int from, @Query("take") int to);

    /**
     * ticketZones is sent as the request body, and the reply is kept as a raw string.
     */
    @POST("games/{id}/tickets")
    Single<String> purchaseTickets(@Path("id") String id, @Body TicketZones ticketZones);

    /**
     * @param gameId Game id that this ticket pertains to
     * @param ticket Ticket scan request body
     *
     * @return Single that emits a ticket
     */
    @POST("games/{gameId}/tickets/scan")
    Single<TicketResponse> scanTicket(@Path("gameId") String gameId, @Body TicketScanRequest ticket);

   /**
     * Sends a license scan request to the API.
     * 
     * @param gameId the id of the game the license is tied to
     * @param license request body containing the license data
     * 
     * @return a response with the result of the license scan
     * 
     */
    @POST("games/{gameId}/licenses/scan")
    Single<EnrollmentResponse> scanLicense(@Path("gameId") String gameId, @Body TicketScanRequest license);
}
