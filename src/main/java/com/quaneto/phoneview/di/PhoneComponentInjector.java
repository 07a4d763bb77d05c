/*
 * Declares field injection of a PhoneComponentView's collaborators.
 */
package com.quaneto.phoneview.di;

import com.quaneto.ui.view.phoneComponent.PhoneComponentView;

public interface PhoneComponentInjector {
	void inject(PhoneComponentView view);
}
