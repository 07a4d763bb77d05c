/*
 * Sets the activity's two loader fields directly, which works because they are package-private and
 * this class is in the same package. injectMembers does nothing, so only the static methods, as
 * called by the component, fill these fields.
 */
package com.quaneto.ui.activity.wallet;

import com.quaneto.k.z.history.request.HistoryCountRequest;
import com.quaneto.k.z.history.request.HistoryItemRequest;
import dagger.MembersInjector;

public final class WalletItemDetailsActivityInjector implements MembersInjector<WalletItemDetailsActivity> {
    @Override
    public void injectMembers(WalletItemDetailsActivity instance) {
        // fields are set through the static inject methods below
    }

    public static void injectDonationLoader(WalletItemDetailsActivity instance, HistoryCountRequest callback) {
        instance.donationLoader = callback;
    }

    public static void injectPurchaseLoader(WalletItemDetailsActivity instance, HistoryItemRequest callback) {
        instance.purchaseLoader = callback;
    }
}
