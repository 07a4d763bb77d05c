/*
 * Maps an identity document type to the string resource id of its label when constructed, read
 * back with IdTypeField.LABEL_RES.
 */
package com.quaneto.descriptor;

import com.quaneto.profile.enums.IdentityType;
import com.sarcs.members.R;

public class IdTypeResources extends FieldBinder<IdentityType> {
    private int labelRes;

    public IdTypeResources(IdentityType idType) {
        super(idType);
    }

    @Override
    protected void bind(IdentityType idType) {
        switch (idType) {
            case UNKNOWN:
                labelRes = R.string.unknown;
                break;
            case NATIONAL_ID:
                labelRes = R.string.national_id;
                break;
            // PASSPORT uses the passport_number string; a type with no case leaves labelRes at 0,
            // and a null type throws from the switch.
            case PASSPORT:
                labelRes = R.string.passport_number;
                break;
        }
    }

    public enum IdTypeField implements FieldKey {
        LABEL_RES("labelRes");

        private String field;

        IdTypeField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
