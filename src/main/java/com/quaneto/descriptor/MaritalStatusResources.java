/*
 * Maps a marital status to the string resource id of its label in the constructor, exposed through
 * MaritalStatusField.LABEL_RES.
 */
package com.quaneto.descriptor;

import com.quaneto.profile.enums.MaritalStatus;
import com.sarcs.members.R;

public class MaritalStatusResources extends FieldBinder<MaritalStatus> {
    private int labelRes;

    public MaritalStatusResources(MaritalStatus maritalStatus) {
        super(maritalStatus);
    }

    @Override
    protected void bind(MaritalStatus maritalStatus) {
        // The four known statuses use marital_status_ strings, while UNKNOWN uses the generic
        // unknown string that the division and identity type binders also use; any status without
        // a case leaves labelRes at 0.
        switch (maritalStatus) {
            case SINGLE:
                labelRes = R.string.marital_status_single;

                break;
            case MARRIED:
                labelRes = R.string.marital_status_married;

                break;
            case DIVORCED:
                labelRes = R.string.marital_status_divorced;

                break;
            case WIDOW:
                labelRes = R.string.marital_status_widow;

                break;
            case UNKNOWN:
                labelRes = R.string.unknown;
                break;
        }
    }

    public enum MaritalStatusField implements FieldKey {
        LABEL_RES("labelRes");

        private String field;

        MaritalStatusField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
