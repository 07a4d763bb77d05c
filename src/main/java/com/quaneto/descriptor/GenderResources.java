/*
 * Maps a gender to the string resource id of its label at construction, for lookup with
 * GenderField.LABEL.
 */
package com.quaneto.descriptor;

import com.quaneto.profile.enums.Gender;
import com.sarcs.members.R;

public class GenderResources extends FieldBinder<Gender> {
    private int label;

    public GenderResources(Gender gender) {
        super(gender);
    }

    @Override
    protected void bind(Gender gender) {
        // A gender without a case leaves label at 0, and a null gender throws NullPointerException
        // from the switch.
        switch (gender) {
            case MALE:
                label = R.string.male;
                break;
            case FEMALE:
                label = R.string.female;
                break;
            case OTHER:
                label = R.string.other;
                break;
            case UNSPECIFIED:
                label = R.string.unspecified;
                break;
        }
    }

    public enum GenderField implements FieldKey {
        LABEL("label");

        private String field;

        GenderField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
