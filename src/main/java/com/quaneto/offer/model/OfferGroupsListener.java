/*
 * Callback that receives one finished OfferGroups through onResult.
 */
package com.quaneto.offer.model;

public interface OfferGroupsListener {
    void onResult(OfferGroups results);
}
