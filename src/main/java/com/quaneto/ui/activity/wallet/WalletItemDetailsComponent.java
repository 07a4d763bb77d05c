/*
 * Declares the single inject entry point that the generated component implements.
 */
package com.quaneto.ui.activity.wallet;

public interface WalletItemDetailsComponent {

    void inject(WalletItemDetailsActivity walletBalanceActivity);
}
