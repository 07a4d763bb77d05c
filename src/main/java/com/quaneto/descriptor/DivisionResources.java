/*
 * Maps a division to the string resource id of its label when constructed; the id is then read
 * through DivisionField.LABEL_RES.
 */
package com.quaneto.descriptor;

import com.quaneto.profile.enums.Division;
import com.sarcs.members.R;

public class DivisionResources extends FieldBinder<Division> {
    private int labelRes;

    public DivisionResources(Division division) {
        super(division);
    }

    @Override
    protected void bind(Division division) {
        // Any division without a case keeps labelRes at 0, and a null division throws
        // NullPointerException from the switch.
        switch (division) {
            case UNKNOWN:
                labelRes = R.string.unknown;
                break;
            case DIVISION_1:
                labelRes = R.string.division_1;
                break;
            case DIVISION_2:
                labelRes = R.string.division_2;
                break;
        }
    }

    public enum DivisionField implements FieldKey {
        LABEL_RES("labelRes");

        private String field;

        DivisionField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
