/*
 * Lists the four screens that DaggerVolunteerComponent can inject, three fragments and the
 * volunteer info activity; callers obtain an implementation from that class's Builder.
 */
package com.quaneto.di;

import com.quaneto.presentation.app.volunteer.VolunteerInfoActivity;
import com.quaneto.ui.fragment.WebContentFragment;
import com.quaneto.ui.fragment.feed.SettingsFragment;
import com.quaneto.ui.fragment.feed.VolunteeringContainerFragment;

public interface VolunteerComponent {
  void inject(SettingsFragment fragment);

  void inject(VolunteeringContainerFragment fragment);

  void inject(WebContentFragment volunteeringContentFragment);

  void inject(VolunteerInfoActivity volunteerInfoActivity);
}
