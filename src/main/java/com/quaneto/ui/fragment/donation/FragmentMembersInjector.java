package com.quaneto.ui.fragment.donation;

import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import e.b_2;

/**
 * Static setters that write each dependency straight into a WalletListFragment field; calling one
 * again replaces the value it set before.
 */
public final class FragmentMembersInjector implements b_2<WalletListFragment> {
    public static void injectFirst(
            WalletListFragment instance, OrdersBoughtRequest purchaseRepository) {
        instance.purchaseRepository = purchaseRepository;
    }

    public static void injectSecond(
            WalletListFragment instance, DonationsRequest donationRepository) {
        instance.donationRepository = donationRepository;
    }

    public static void injectThird(WalletListFragment instance, CleverTapEventLogger dataTracker) {
        instance.dataTracker = dataTracker;
    }
}
