/*
 * Holds a PurchaseGameTicketActivity and an Organization given at construction, and implements the
 * empty LicenseDialogFragment.DialogCallback interface so it can be passed wherever that type is
 * expected.
 */
package com.quaneto.common.app.games.view.game_details;

import com.quaneto.orm.feed.Organization;

public final class PurchaseGameTicketFactory implements LicenseDialogFragment.DialogCallback {

    private final PurchaseGameTicketActivity activity;

    private final Organization repository;

    public PurchaseGameTicketFactory(PurchaseGameTicketActivity activity, Organization repository) {
        this.activity = activity;
        this.repository = repository;
    }
}
