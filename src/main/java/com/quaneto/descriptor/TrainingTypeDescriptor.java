/*
 * Maps each TrainingLevel to a string resource name through bind, and also records the level's
 * ordinal in type at construction. getName reads name back through the TrainingTypeField.NAME key.
 */
package com.quaneto.descriptor;

import com.quaneto.enums.TrainingLevel;
import com.sarcs.members.R;

public class TrainingTypeDescriptor extends FieldBinder<TrainingLevel> {
    private int type;
    private int name;

    public TrainingTypeDescriptor(TrainingLevel typeInt) {
        super(typeInt);
        // Runs after super returns. The stored number depends on the declaration order of
        // TrainingLevel, and a null level throws NullPointerException here if the super
        // constructor has not already failed.
        type = typeInt.ordinal();
    }

    @Override
    protected void bind(TrainingLevel typeInt) {
        switch (typeInt) {
            case BASIC:
                name = R.string.basic_training;
                break;
            case ADVANCED:
                name = R.string.advanced_training;
                break;
            case FIRST_AID:
                name = R.string.first_aid;
                break;
        }
    }

    public int getName() {
        return (Integer) readField(TrainingTypeField.NAME);
    }

    public enum TrainingTypeField implements FieldKey {
        TYPE("type"),
        NAME("name");
        private String field;

        TrainingTypeField(String field) {
            this.field = field;
        }

        @Override
        public String getField() {
            return field;
        }
    }
}
