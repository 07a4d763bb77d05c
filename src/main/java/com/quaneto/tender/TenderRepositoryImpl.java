/*
 * Implements TenderRepository by calling TenderApi, fetched from ApiServiceProvider on every call,
 * and reshaping the responses. Each method builds a request and maps the response where needed,
 * for example search results into a PagedList of items plus count, or tender types into sorted
 * names. It then composes a transformer that subscribes on threadExecutor and delivers results on
 * the postExecutionThread scheduler. Tender searches go through findTendersInternal, which turns a
 * TenderFilter into query parameters and sets empty values to null so Retrofit omits them.
 */
package com.quaneto.tender;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.collections.CountedCollection;
import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.PagedList;

import io.reactivex.Completable;
import io.reactivex.SingleTransformer;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TenderRepositoryImpl implements TenderRepository {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ApiServiceProvider restApi;

    public TenderRepositoryImpl(ApiServiceProvider restApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.restApi = restApi;
    }

    @Override
    public Single<PagedList<Tender>> findTenders(String text, TenderFilter filter, int skip, int take) {
        // Passing true sends isFavorite=true, so only favorite tenders come back.
        return findTendersInternal(text, filter, skip, take, true);
    }

    @Override
    public Single<PagedList<Tender>> findTendersAny(String text, TenderFilter filter, int skip, int take) {
        // A null isFavorite is dropped from the query, so favorites and non-favorites both match.
        return findTendersInternal(text, filter, skip, take, null);
    }

    @Override
    public Completable removeFavorite(String tenderId) {
        return restApi.getService(TenderApi.class)
                .removeFavorite(tenderId)
                .compose(applyCompletableSchedulers());
    }

    @Override
    public Single<Offer> getOffer(String offerId) {
        return restApi.getService(TenderApi.class).getOffer(offerId).compose(applySchedulers());
    }

    @Override
    public Completable cancelOffer(String offerId) {
        // Cancelling is a status change to the CANCELED string, not a delete.
        return restApi.getService(TenderApi.class)
                .changeOfferStatus(offerId, OfferStatusFilter.CANCELED.getString())
                .compose(applyCompletableSchedulers());
    }

    @Override
    public Single<Tender> getTender(String tenderId) {
        return restApi.getService(TenderApi.class).getTender(tenderId).compose(applySchedulers());
    }

    private Single<PagedList<Tender>> findTendersInternal(String text, TenderFilter filter, int skip, int take, Boolean isFavorite) {
        String sortBy = null;
        String sortDir = null;
        String lat = null;
        String lon = null;

        // Switching on a null enum throws NullPointerException, so filter.getSortBy() must be set.
        // Example: CLOSING_DATE gives sortBy endDate and sortDir asc.
        switch (filter.getSortBy()) {
            case NEWEST:
                sortBy = "createdDate";
                sortDir = "desc";
                break;
            case OLDEST:
                sortBy = "createdDate";
                sortDir = "asc";
                break;
            case CLOSING_DATE:
                sortBy = "endDate";
                sortDir = "asc";
                break;
            case NEAREST:
                // distance sorting has no direction; coordinates are sent only when known
                sortBy = "distance";
                Address2 location = filter.getLocation();
                if (location != null && location.getCoordinates() != null) {
                    sortDir = null;
                    // Double.toString formats each coordinate, so a latitude of 52.5 is sent as
                    // "52.5".
                    lat = Double.toString(location.getLatitude());
                    lon = Double.toString(location.getLongitude());
                }
                break;
        }

        // empty filter lists are left out of the query
        List<TenderStatus> statuses = filter.getTenderStatuses();

        if (statuses != null && statuses.isEmpty()) {
            statuses = null;
        }

        List<String> tenderTypes = filter.getTenderTypes();

        if (tenderTypes != null && tenderTypes.isEmpty()) {
            tenderTypes = null;
        }

        List<String> industryTypes = filter.getIndustryTypes();

        if (industryTypes != null && industryTypes.isEmpty()) {
            industryTypes = null;
        }

        // An empty search text is also sent as null, so the name parameter is left out.
        // Whitespace-only text is still sent.
        if ("".equals(text)) {
            text = null;
        }

        return restApi.getService(TenderApi.class)
                .searchTenders(skip, take, text, sortBy, sortDir, lat, lon, statuses, tenderTypes, industryTypes, isFavorite)
                .map(response -> new PagedList<>(response.getTenders(), response.getOverallCount()))
                .compose(applySchedulers());
    }

    @Override
    public Completable addFavorite(String tenderId) {
        return restApi.getService(TenderApi.class)
                .addFavorite(tenderId)
                .compose(applyCompletableSchedulers());
    }

    /**
     * subscribeOn runs the request on threadExecutor, and observeOn delivers the result on the
     * post-execution scheduler. A new transformer is built for each call.
     */
    private <T> SingleTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    private void sortTenderTypes(List<TenderType> tenderTypes) {
        // Sorts the list in place by ascending order, so orders 3, 1, 2 become 1, 2, 3.
        // Collections.sort is stable, so types with equal order keep the server's sequence.
        Collections.sort(tenderTypes, new Comparator<TenderType>() {
            @Override
            public int compare(TenderType object1, TenderType object2) {
                int order1 = object1.getOrder();
                int order2 = object2.getOrder();
                return compareOrder(order1, order2);
            }

            // Compares explicitly rather than returning order1 - order2, which could overflow for
            // values far apart.
            int compareOrder(int order1, int order2) {
                if (order1 < order2) {
                    return -1;
                } else if (order1 == order2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Uses the same threadExecutor and scheduler pairing as applySchedulers, for the calls that
     * return Completable.
     */
    private CompletableTransformer applyCompletableSchedulers() {
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    @Override
    public Single<PagedList<Offer>> findOffers(String text, int skip, int take) {
        // Holds every offer status except CANCELED, so cancelled offers do not appear in the
        // results. The list is rebuilt on each call.
        List<String> offerStatuses = new ArrayList<>();
        offerStatuses.add(OfferStatusFilter.APPROVED.getString());
        offerStatuses.add(OfferStatusFilter.DECLINED.getString());
        offerStatuses.add(OfferStatusFilter.DETAILS_DISCOVERED.getString());
        offerStatuses.add(OfferStatusFilter.OPEN.getString());

        // Empty text becomes null, so Retrofit omits the name parameter.
        if ("".equals(text)) {
            text = null;
        }

        return restApi.getService(TenderApi.class).searchOffers(skip, take, text, offerStatuses)
                .map(response -> new PagedList<>(response.getData(), response.getCount()))
                .compose(applySchedulers());
    }

    @Override
    public Completable applyForTender(Offer offer, String tenderId) {
        return restApi.getService(TenderApi.class).applyForTender(tenderId, offer)
                .compose(applyCompletableSchedulers());
    }

    @Override
    public Single<Offer> updateOffer(Offer offer) {
        // offer.getId() supplies the path, so the offer must carry its id. The Single emits the
        // offer the server returns.
        return restApi.getService(TenderApi.class).updateOffer(offer.getId(), offer).compose(applySchedulers());
    }

    @Override
    public Single<List<String>> getTenderTypeNames() {
        return restApi.getService(TenderApi.class)
                .getTenderTypes()
                .map(CountedCollection::getData)
                .map(types -> {
                    sortTenderTypes(types);
                    List<String> typeNames = new ArrayList<>();
                    for (TenderType type : types) {
                        typeNames.add(type.getName());
                    }

                    return typeNames;
                })
                .compose(applySchedulers());
    }

    @Override
    public Completable deleteTender(String tenderId) {
        return restApi.getService(TenderApi.class).deleteTender(tenderId)
                .compose(applyCompletableSchedulers());
    }

    /**
     * Each constant carries its own name as the string sent in statusEnum query values.
     */
    private enum OfferStatusFilter {
        OPEN("OPEN"),
        DETAILS_DISCOVERED("DETAILS_DISCOVERED"),
        APPROVED("APPROVED"),
        DECLINED("DECLINED"),
        CANCELED("CANCELED");

        private final String statusString;

        OfferStatusFilter(String statusString) {
            this.statusString = statusString;
        }

        public String getString() {
            return statusString;
        }
    }
}
