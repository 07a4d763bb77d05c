/*
 * Declares the injection entry points for the calendar and event screens: each method takes an
 * already created fragment or activity and fills in its dependencies, on top of ComponentBase.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.common.app.calendar.view.CalendarFragment;
import com.quaneto.common.app.calendar.view.SubscribeCalendarFragment;
import com.quaneto.ui.activity.event.EventDetailsActivity;
import com.quaneto.ui.fragment.event_attendees.EventsFragment;

public interface EventComponent extends ComponentBase {

  void injectCalendarFragment(CalendarFragment fragment);

  void injectSubscribeCalendarFragment(SubscribeCalendarFragment fragment);

  void injectEventDetailsActivity(EventDetailsActivity activity);

  void injectFragment(EventsFragment fragment);

}
