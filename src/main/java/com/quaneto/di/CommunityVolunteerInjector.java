/*
 * Declares field-injection entry points for the community details fragment and the volunteer
 * details fragment on one injector.
 */
package com.quaneto.di;

import com.quaneto.presentation.app.community.CommunityDetailsFragment;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsFragment;

public interface CommunityVolunteerInjector {
  void inject(CommunityDetailsFragment communityDetailsFragment);

  void inject(VolunteerDetailsFragment volunteerFragment);
}
