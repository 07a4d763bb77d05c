/*
 * Implements TicketRepository over the TicketApi Retrofit service, obtained from the injected
 * ApiServiceProvider. The scan, license and purchase calls are wrapped with the singleTransformer
 * inherited from UseCaseSchedulers, which received the executors in the constructor; the two
 * listing calls return the service Single without it. The repository interface takes request
 * bodies as Object, so each method casts them to the concrete body type that TicketApi expects.
 */
package com.quaneto.i.d.ticket;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.domain.repository.ticket.TicketRepository;
import com.quaneto.orm.feed.EnrollmentResponse;
import com.quaneto.orm.feed.GameSummaryResponse;
import com.quaneto.orm.feed.ItemPage;
import com.quaneto.orm.feed.TicketResponse;
import com.quaneto.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class TicketRemoteSource extends UseCaseSchedulers implements TicketRepository {

    private final ApiServiceProvider restApi;

    public TicketRemoteSource(ApiServiceProvider restProvider, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        restApi = restProvider;
    }

    @Override
    public Single<GameSummaryResponse> fetchPage(int skip, int take) {
        // skip and take are sent unchanged as query parameters, with no range check here.
        return restApi.getService(TicketApi.class).fetchMyTickets(skip, take);
    }

    @Override
    public Single<TicketResponse> scanTicket(String gameId, Object ticket) {
        // ticket must be a TicketScanRequest; any other type throws ClassCastException while this
        // method runs, before a Single is returned.
        return restApi.getService(TicketApi.class).scanTicket(gameId, (TicketScanRequest) ticket).compose(singleTransformer());
    }

    /**
     * @param gameId            id of the game that this purchase pertains to
     * @param ticketDescription ticket information object
     * @return Single that returns on purchase completion
     */
    @Override
    public Single<String> purchaseTickets(String gameId, Object ticketDescription) {
        return restApi.getService(TicketApi.class).purchaseTickets(gameId, (TicketZones) ticketDescription)
                .compose(singleTransformer())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return s;
                    }
                });
    }

    @Override
    public Single<EnrollmentResponse> scanLicense(String gameId, Object licenseNumber) {
        // Uses the same TicketScanRequest body type as scanTicket, so licenseNumber must be a
        // TicketScanRequest too.
        return restApi.getService(TicketApi.class).scanLicense(gameId, (TicketScanRequest) licenseNumber).compose(singleTransformer());
    }

    @Override
    public Single<ItemPage> fetchRange(String gameId, int skip, int take) {
        return restApi.getService(TicketApi.class).fetchMyTicketsForGame(gameId, skip, take)
                .map(new Function<String, ItemPage>() {
                    @Override
                    public ItemPage apply(String s) throws Exception {
                        // Created before parsing so that a failed parse still returns an empty
                        // page instead of an error.
                        ItemPage page = new ItemPage();
                        try {
                            Gson gson = JsonUtils.gson;
                            // The instanceof test is true for every non-null gson, so parsing
                            // normally goes through GsonInstrumentation.fromJson.
                            page = (ItemPage) (!(gson instanceof Gson) ? gson.fromJson(s, ItemPage.class)
                                    : GsonInstrumentation.fromJson(gson, s, ItemPage.class));

                        } catch (Exception ignored) {
                        }


                        return page;
                    }
                });
    }
}
