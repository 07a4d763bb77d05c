/*
 * Maps an education level to the string resource id of its label during construction; callers
 * fetch it with readField and EducationField.LABEL.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.EducationLevel;
import com.sarcs.members.R;

public class EducationResources extends FieldBinder<EducationLevel> {
    /**
     * Package-private, unlike the sibling binders' private fields, but readField reaches it the
     * same way because it scans the declared fields of the runtime class.
     */
    int label;

    public EducationResources(EducationLevel educationLevel) {
        super(educationLevel);
    }

    @Override
    protected void bind(EducationLevel educationLevel) {
        // UNSPECIFIED has its own case here; a null level throws NullPointerException from the
        // switch, and a level with no case leaves label at 0.
        switch (educationLevel) {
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
            case MASTERS:
                label = R.string.masters;
                break;
            case POST_GRADUATE_DIPLOMA:
                label = R.string.post_graduate_diploma;
                break;
            case PHD:
                label = R.string.phd;
                break;
            case UNSPECIFIED:
                label = R.string.unspecified;
                break;
        }
    }

    public enum EducationField implements FieldKey {
        /**
         * The string must equal the field name ignoring case; renaming the field without updating
         * this key makes readField return null.
         */
        LABEL("label");

        private String field;

        EducationField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
