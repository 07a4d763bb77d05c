/*
 * Maps each CourseMode to the string resource for its delivery mode name; bind writes it into the
 * name field and getName returns it.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.CourseMode;
import com.sarcs.members.R;

public class TrainingDeliveryDescriptor extends FieldBinder<CourseMode> {
    private int name;
    private int type;

    /**
     * Only forwards the mode to FieldBinder; unlike TrainingTypeDescriptor, this constructor sets
     * no field.
     */
    public TrainingDeliveryDescriptor(CourseMode item) {
        super(item);
    }

    @Override
    protected void bind(CourseMode type) {
        switch (type) {
            case IN_APP:
                name = R.string.in_app_training;
                break;
            case IN_CLASS:
                name = R.string.class_training;
                break;
            case ONLINE:
                name = R.string.online_training;
                break;
        }
    }

    // Reads the shared "name" field through the training type key.
    public int getName() {
        return (Integer) readField(TrainingTypeDescriptor.TrainingTypeField.NAME);
    }

    /**
     * TrainingDeliveryField.NAME carries the same string as the key getName uses, so both keys
     * name the same field.
     */
    public enum TrainingDeliveryField implements FieldKey {
        TYPE("type"),
        NAME("name");
        private String field;

        TrainingDeliveryField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
