/*
 * Maps an emergency condition to the string resource id of its title during construction; callers
 * read it back through readField with IncidentTypeField.TITLE_RES and get an Integer.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.EmergencyCondition;
import com.sarcs.members.R;

public class IncidentTypeResources extends FieldBinder<EmergencyCondition> {
    /**
     * Stays 0 for any condition without a case, since nothing else assigns it after the switch.
     */
    private int titleRes;

    public IncidentTypeResources(EmergencyCondition type) {
        super(type);
    }

    @Override
    protected void bind(EmergencyCondition type) {
        // Case order does not matter because each case ends in break; a null condition throws
        // NullPointerException.
        switch (type) {
            case UNKNOWN:
                titleRes = R.string.type_unknown;

                break;
            case SWEATING:
                titleRes = R.string.type_sweating;
                break;
            // OTHER uses the shared other string rather than one with a type_ prefix, the same id
            // that GenderResources uses for OTHER.
            case OTHER:
                titleRes = R.string.other;
                break;
            case BLEEDING:
                titleRes = R.string.type_bleeding;
                break;
            case CHEST_PAIN:
                titleRes = R.string.type_chest_pain;

                break;
            case UNCONSCIOUS:
                titleRes = R.string.type_unconscious;
                break;
            case ROAD_TRAFFIC_ACCIDENT:
                titleRes = R.string.type_road_traffic_accident;
                break;
            case BURN_INJURY:
                titleRes = R.string.type_burn_injury;
                break;
            case FAINTED:
                titleRes = R.string.type_fainted;
                break;
            case SEIZURE:
                titleRes = R.string.type_seizure;
                break;
            case COLLAPSED:
                titleRes = R.string.type_collapsed;
                break;
            case NON_RESPONSIVE:
                titleRes = R.string.type_non_responsive;
                break;
            case NOT_BREATHING:
                titleRes = R.string.type_not_breathing;
                break;
            case NOT_TALKING:
                titleRes = R.string.type_not_talking;
                break;
            case CHOKING:
                titleRes = R.string.type_choking;
                break;
            // DOCTOR is labelled with the doctor appointment string.
            case DOCTOR:
                titleRes = R.string.type_doctor_appointment;
                break;
            // The string for BREATHING_DIFFICULTY is type_breathing_difficult, so a search for the
            // full constant name will not find it.
            case BREATHING_DIFFICULTY:
                titleRes = R.string.type_breathing_difficult;
                break;
        }
    }

    public enum IncidentTypeField implements FieldKey {
        /**
         * The string must stay equal to titleRes, ignoring case, for readField to find the field.
         */
        TITLE_RES("titleRes");

        private String field;

        IncidentTypeField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
