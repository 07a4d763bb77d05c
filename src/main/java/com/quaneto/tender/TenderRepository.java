package com.quaneto.tender;

import com.quaneto.model.PagedList;

import g.b.b_2;
import g.b.z;

import java.util.List;

/**
 * findTenders asks only for favourites, while findTendersAny sends no favourite condition. skip
 * and take pass through unchanged as paging values.
 */
public interface TenderRepository {
    z<PagedList<Tender>> findTenders(String text, TenderFilter filter, int skip, int take);

    z<PagedList<Tender>> findTendersAny(String text, TenderFilter filter, int skip, int take);

    b_2 removeFavorite(String tenderId);

    z<Offer> getOffer(String offerId);

    b_2 cancelOffer(String offerId);

    z<Tender> getTender(String tenderId);

    b_2 addFavorite(String tenderId);

    z<PagedList<Offer>> findOffers(String text, int skip, int take);

    b_2 applyForTender(Offer offer, String tenderId);

    z<Offer> updateOffer(Offer offer);

    z<List<String>> getTenderTypeNames();

    b_2 deleteTender(String tenderId);
}
