/*
 * Shows the details of one wallet payment passed in the intent. onCreate styles the views, injects
 * both loaders through a fresh component, then reads the Payment extra. It finishes at once when
 * that extra or its entity type is null. Otherwise the payment's type picks a loader: a purchase
 * is fetched by item id, and a donation by the same id set as its user id. The result is pushed as
 * the matching info fragment under the same extra key.
 */
package com.quaneto.ui.activity.wallet;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.Logger;
import com.quaneto.orm.feed.Payment;
import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.history.request.HistoryCountRequest;
import com.quaneto.k.z.history.request.HistoryItemRequest;
import com.sarcs.members.R;

public class WalletItemDetailsActivity extends FragmentHostActivity {

    /**
     * Set by WalletItemDetailsActivityInjector during the inject call in onCreate, and null before
     * that call.
     */
    HistoryCountRequest donationLoader;
    HistoryItemRequest purchaseLoader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewStyler.styleChildren((ViewGroup) getContentView());
        // Must run before the loaders are used below, because both fields are null until
        // injection.
        DaggerWalletItemDetailsComponent.newBuilder()
                .setAppComponent(getAppComponent())
                .build()
                .inject(this);
        showHomeButton();

        Payment walletItem = (Payment) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_WALLET_ITEM");

        if (walletItem == null || walletItem.getEntityType() == null) {
            finish();
        } else {
            // A type other than PURCHASE or DONATION matches no case, so no loader runs, no
            // fragment is pushed and the activity is not finished.
            switch (walletItem.getType()) {
                case PURCHASE:
                    loadPurchase(walletItem.id);
                    break;
                case DONATION:
                    loadDonation(walletItem.id);
                    break;
            }
        }
    }

    private void loadPurchase(String itemId) {
        purchaseLoader.setItemId(itemId);
        // onNext casts the result to Payment, so the loader has to deliver a Payment. onError only
        // logs the message, and no fragment is pushed.
        purchaseLoader.execute(new ResultConsumer() {
            @Override
            public void onNext(Object result) {
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("com.sarcs.members.EXTRA_WALLET_ITEM", (Payment) result);
                pushFragment(ScreenType.PURCHASE_INFO, bundle);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logDebug(throwable.getMessage());
            }
        });
    }

    private void loadDonation(String userId) {
        donationLoader.setUserId(userId);
        // Mirrors loadPurchase, but the payment id goes in as a user id and the result opens
        // DONATION_INFO.
        donationLoader.execute(new ResultConsumer() {
            @Override
            public void onNext(Object result) {
                Bundle bundle = new Bundle(1);
                bundle.putSerializable("com.sarcs.members.EXTRA_WALLET_ITEM", (Payment) result);
                pushFragment(ScreenType.DONATION_INFO, bundle);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logDebug(throwable.getMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("WalletDetails");
    }
}
