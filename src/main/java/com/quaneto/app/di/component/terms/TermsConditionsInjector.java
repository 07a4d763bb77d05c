/*
 * Extends ComponentBase and adds injection of a TermsAndConditionsFragment;
 * TermsConditionsComponent implements it.
 */
package com.quaneto.app.di.component.terms;

import com.quaneto.authentication.termsconditions.view.TermsAndConditionsFragment;
import com.quaneto.app.di.module.ComponentBase;

public interface TermsConditionsInjector extends ComponentBase {
    void inject(TermsAndConditionsFragment view);
}
