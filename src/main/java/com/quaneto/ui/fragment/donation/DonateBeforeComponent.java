/*
 * Lists one injection entry point per target, for an activity and three fragments whose fields get
 * filled from outside.
 */
package com.quaneto.ui.fragment.donation;

import com.quaneto.ui.activity.DonateBeforeActivity;

public interface DonateBeforeComponent {
	void injectFragment(DonateFragment donateFragment);
	void injectActivity(DonateBeforeActivity donateBeforeActivity);
	void injectTheme(PurchaseInfoFragment purchaseInfoFragment);
	void injectDialog(WalletListFragment walletListFragment);
}
