/*
 * Declares one injection entry point, for EventAttendeesFragment, on top of ComponentBase.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.event_attendees.EventAttendeesFragment;

public interface ListFragmentInjector extends ComponentBase {

  void injectEventAttendeesFragment(EventAttendeesFragment eventAttendeesFragment);

}
