/*
 * Resolves a blood group to the string resource id of its display label, set once at construction
 * and read back by key through the base class's reflective lookup.
 */
package com.quaneto.descriptor;

import com.quaneto.k.z.donation.BloodGroup;
import com.sarcs.members.R;

public class BloodGroupResources extends FieldBinder<BloodGroup> {
    private int labelRes;

    public BloodGroupResources(BloodGroup bloodGroup) {
        super(bloodGroup);
    }

    @Override
    protected void bind(BloodGroup bloodGroup) {
        // A null blood group throws NullPointerException here, since a switch on an enum
        // dereferences it; a constant with no case leaves labelRes at 0.
        switch (bloodGroup) {
            case UNKNOWN:
                labelRes = R.string.blood_group_dont_know;

                break;
            case A:
                labelRes = R.string.blood_group_1;
                break;
            case B:
                labelRes = R.string.blood_group_2;

                break;
            case O:
                labelRes = R.string.blood_group_4;
                break;
            case AB:
                labelRes = R.string.blood_group_3;
                break;
        }
    }

    public enum BloodGroupField implements FieldKey {
        LABEL_RES("labelRes");

        private String field;

        BloodGroupField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
