/*
 * Maps the gender, education level and blood group enums of a UserProfile to Android string
 * resource ids for display, with one static method per field. Each method starts from -1 and keeps
 * it when the field is null or its value has no case, so callers must check for -1 before
 * resolving the id.
 */
package com.quaneto.labels;

import com.quaneto.orm.feed.UserProfile;
import com.sarcs.members.R;

public class MemberLabelResolver {

  public static int getGenderLabel(UserProfile userProfile) {
    // -1 is the not-found marker; a null userProfile throws NullPointerException on the first
    // getter call.
    int label = -1;

    if (userProfile.getGender() != null) {
      switch (userProfile.getGender()) {
        case UNSPECIFIED:
          label = R.string.unspecified;
          break;
        case MALE:
          label = R.string.male;
          break;
        case FEMALE:
          label = R.string.female;
          break;
        // This is the last case, so the missing break cannot fall through into anything.
        case OTHER:
          label = R.string.other;
      }
    }

    return label;
  }

  public static int getEducationLabel(UserProfile userProfile) {
    int label = -1;

    if (userProfile.getEducationLevel() != null) {
      switch (userProfile.getEducationLevel()) {
        case PRIMARY_SCHOOL:
          label = R.string.primary_school;
          break;
        case SECONDARY_SCHOOL:
          label = R.string.secondary_school;
          break;
        case HIGH_SCHOOL:
          label = R.string.high_school;
          break;
        case DIPLOMA:
          label = R.string.diploma;
          break;
        case UNDERGRADUATE:
          label = R.string.undergraduate;
          break;
        case POST_GRADUATE_DIPLOMA:
          label = R.string.post_graduate_diploma;
          break;
        case MASTERS:
          label = R.string.masters;
          break;
        case PHD:
          label = R.string.phd;
          break;
      }
    }

    return label;
  }

  /**
   * Same scheme as the other two: UNKNOWN maps to its own string, so -1 only means the group is
   * null or a value not listed here.
   */
  public static int getBloodGroupLabel(UserProfile userProfile) {
    int label = -1;

    if (userProfile.getBloodGroup() != null) {
      switch (userProfile.getBloodGroup()) {

        case UNKNOWN:
          label = R.string.blood_group_dont_know;
          break;
        case A:
          label = R.string.blood_group_1;
          break;
        case B:
          label = R.string.blood_group_2;
          break;
        case AB:
          label = R.string.blood_group_3;
          break;
        case O:
          label = R.string.blood_group_4;
          break;
      }
    }

    return label;
  }

}
