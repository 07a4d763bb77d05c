package com.quaneto.offer.model;

/**
 * Told when another group of offers (a drawer tier) is chosen.
 */
public interface ResultCallback {

    void onResult(OfferGroups offerGroups);
}
