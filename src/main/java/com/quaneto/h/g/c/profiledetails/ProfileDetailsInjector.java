/*
 * Single-method contract for filling a ProfileDetailsFragment's fields, implemented by
 * ProfileDetailsComponentImpl.
 */
package com.quaneto.h.g.c.profiledetails;

import com.quaneto.common.app.profile.details.view.ProfileDetailsFragment;

public interface ProfileDetailsInjector {
  void inject(ProfileDetailsFragment profileDetailsFragment);
}
