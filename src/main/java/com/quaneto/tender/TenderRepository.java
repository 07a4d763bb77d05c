/*
 * Defines the tender and offer operations the app calls, each returning an RxJava Single or
 * Completable. TenderRepositoryImpl implements them over TenderApi. There, findTenders restricts
 * results to favorites while findTendersAny applies no favorite filter, and paging uses skip and
 * take counts.
 */
package com.quaneto.tender;

import com.quaneto.model.PagedList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface TenderRepository {
    Single<PagedList<Tender>> findTenders(String text, TenderFilter filter, int skip, int take);

    Single<PagedList<Tender>> findTendersAny(String text, TenderFilter filter, int skip, int take);

    Completable removeFavorite(String tenderId);

    Single<Offer> getOffer(String offerId);

    Completable cancelOffer(String offerId);

    Single<Tender> getTender(String tenderId);

    Completable addFavorite(String tenderId);

    Single<PagedList<Offer>> findOffers(String text, int skip, int take);

    Completable applyForTender(Offer offer, String tenderId);

    Single<Offer> updateOffer(Offer offer);

    Single<List<String>> getTenderTypeNames();

    Completable deleteTender(String tenderId);
}
