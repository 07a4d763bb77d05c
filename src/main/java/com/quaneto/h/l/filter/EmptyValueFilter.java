/*
 * Removes fields whose value is null or only whitespace, but keeps title-only fields whatever
 * their value; this runs after ListFilter's common removals.
 */
package com.quaneto.h.l.filter;

import com.quaneto.app.feature.profile.ui.model.ProfileField;

import java.util.ArrayList;
import java.util.List;

public class EmptyValueFilter extends ListFilter {

    public EmptyValueFilter(List<ProfileField> items) {
        super(items);
    }

    @Override
    protected void applyFilter() {
        // Matches are gathered first and removed afterwards, since removing inside the for-each
        // loop would throw ConcurrentModificationException.
        final List<ProfileField> fieldsToRemove = new ArrayList<>();
        for (ProfileField field : items) {
            if ((field.type != ProfileField.FieldType.ONLY_TITLE) &&
                    (field.getValue() == null || field.getValue().trim().isEmpty())) {
                fieldsToRemove.add(field);
            }
        }
        items.removeAll(fieldsToRemove);
    }
}
