/*
 * Dagger members injector that fills the three dependency fields of a WalletListFragment from
 * providers. injectMembers asks each provider for a value and hands it to the matching static
 * setter, which writes the fragment's field directly, so those fields must be visible from this
 * package. The static setters can also be called on their own to set a single field.
 */
package com.quaneto.ui.fragment.donation;

import com.quaneto.k.z.history.request.DonationsRequest;
import com.quaneto.k.z.history.request.OrdersBoughtRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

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
        // get() runs on every injection, so whether two fragments share one instance depends on
        // the provider's scope, not on this class.
        injectOrdersBoughtRequest(instance, firstProvider.get());
        injectDonationsRequest(instance, secondProvider.get());
        injectEventLogger(instance, thirdProvider.get());
    }

    public static void injectOrdersBoughtRequest(
            WalletListFragment instance, OrdersBoughtRequest purchaseRepository) {
        instance.ordersBoughtRequest = purchaseRepository;
    }

    public static void injectDonationsRequest(
            WalletListFragment instance, DonationsRequest donationRepository) {
        instance.donationsRequest = donationRepository;
    }

    public static void injectEventLogger(WalletListFragment instance, CleverTapEventLogger dataTracker) {
        instance.cleverTapEventLogger = dataTracker;
    }
}
