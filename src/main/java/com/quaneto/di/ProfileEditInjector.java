/*
 * Declares one inject method for each profile editing screen: the main edit screen and the four
 * screens that modify experience, language, skills and volunteering details. An implementing
 * component fills each activity's injected members.
 */
package com.quaneto.di;

import com.quaneto.ui.activity.EditProfileActivity;
import com.quaneto.ui.activity.ModifyExperienceProfileActivity;
import com.quaneto.ui.activity.ModifyLanguageProfileActivity;
import com.quaneto.ui.activity.ModifySkillsProfileActivity;
import com.quaneto.ui.activity.ModifyVolunteeringDetailsProfileActivity;

public interface ProfileEditInjector {
  void inject(EditProfileActivity editProfileActivity);

  void inject(ModifyExperienceProfileActivity modifyExperienceProfileActivity);

  void inject(ModifyLanguageProfileActivity modifyLanguageProfileActivity);

  void inject(ModifySkillsProfileActivity modifySkillsProfileActivity);

  void inject(ModifyVolunteeringDetailsProfileActivity modifyVolunteeringDetailsProfileActivity);
}
