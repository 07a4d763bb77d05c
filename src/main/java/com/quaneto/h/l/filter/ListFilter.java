/*
 * Template for in-place filtering of profile fields. filter first drops the common cases, then
 * calls the subclass's applyFilter on the same list and returns it. The list passed to the
 * constructor is the one modified, so it must be mutable, and callers see the removals.
 */
package com.quaneto.h.l.filter;

import com.quaneto.util.Defaults;
import com.quaneto.app.feature.profile.ui.model.ProfileField;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for filter list model
 */
public abstract class ListFilter {

    protected List<ProfileField> items;
    private final boolean keepVolunteering;
    private final boolean keepBloodType;

    public ListFilter(List<ProfileField> items) {
        new ArrayList<>(items);
        this.items = items;
        // keepVolunteering is true unless Defaults.empty equals "coc", and when true, filter
        // removes Volunteering fields. keepBloodType is always true, so BloodType fields are
        // always removed.
        this.keepVolunteering = !Defaults.empty.equals("coc");
        this.keepBloodType = true;
    }

    public final List<ProfileField> filter() {
        final List<ProfileField> fieldsToRemove = new ArrayList<>();
        for (ProfileField field : items) {
            if (field.type == ProfileField.FieldType.UNSPECIFIED) {
                fieldsToRemove.add(field);
            }
            if ((keepVolunteering) && (field.type.equals(ProfileField.FieldType.Volunteering))) {
                fieldsToRemove.add(field);
            }
            if ((keepBloodType) && (field.type.equals(ProfileField.FieldType.BloodType))) {
                fieldsToRemove.add(field);
            }
        }
        items.removeAll(fieldsToRemove);
        applyFilter();
        return items;
    }

    protected abstract void applyFilter();
}
