/*
 * Maps each JobType to the string resource for its display name. bind stores it in an int field,
 * which is reached through the single PositionField key NAME, whose string matches that field.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.JobType;
import com.sarcs.members.R;

public class PositionDescriptor extends FieldBinder<JobType> {
    /**
     * Holds a string resource id, not text; it stays 0 until bind runs, and a constant without a
     * case leaves it unchanged.
     */
    private int name;

    public PositionDescriptor(JobType type) {
        super(type);
    }

    @Override
    protected void bind(JobType type) {
        switch (type) {
            case FULL_TIME:
                name = R.string.position_full_time;
                break;
            case PART_TIME:
                name = R.string.position_part_time;
                break;
            case CONTRACT:
                name = R.string.position_contract;
                break;
            case TEMPORARY:
                name = R.string.position_temporary;
                break;
            case INTERNSHIP:
                name = R.string.position_internship;
                break;
        }
    }

    public enum PositionField implements FieldKey {
        NAME("name");

        private String field;

        PositionField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
