package com.quaneto.ui.fragment.donation;

import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write each dependency straight into a WalletListFragment field; calling one
 * again replaces the value it set before.
 */
public final class FragmentMembersInjector implements MembersInjector<WalletListFragment> {
    private final Provider<OrdersBoughtRequest> firstProvider;
    private final Provider<DonationsRequest> secondProvider;
    private final Provider<CleverTapEventLogger> thirdProvider;

    public FragmentMembersInjector(Provider<OrdersBoughtRequest> firstProvider, Provider<DonationsRequest> secondProvider, Provider<CleverTapEventLogger> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public void injectMembers(WalletListFragment instance) {
        injectFirst(instance, firstProvider.get());
        injectSecond(instance, secondProvider.get());
        injectThird(instance, thirdProvider.get());
    }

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
