/*
 * Declares the single PeopleFragment injection entry point, which DaggerOverlayFragmentComponent
 * implements.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.people.PeopleFragment;

public interface OverlayFragmentInjector extends ComponentBase {

  void injectOverlayFragment(PeopleFragment peopleFragment);
}
