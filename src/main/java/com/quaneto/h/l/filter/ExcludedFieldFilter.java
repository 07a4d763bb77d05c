/*
 * Drops every field whose type is in a fixed list of nine types, after ListFilter's common
 * removals.
 */
package com.quaneto.h.l.filter;

import com.quaneto.app.feature.profile.ui.model.ProfileField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class for filter list
 */
public class ExcludedFieldFilter extends ListFilter {

    /**
     * Order does not matter, since only membership is tested, and a type listed twice has no extra
     * effect.
     */
    private ProfileField.FieldType[] excludedFields = {
            ProfileField.FieldType.CompanyLogo,
            ProfileField.FieldType.Role,
            ProfileField.FieldType.BranchCompany,
            ProfileField.FieldType.IsVolunteer,
            ProfileField.FieldType.MembershipType,
            ProfileField.FieldType.MembershipStartDate,
            ProfileField.FieldType.MembershipID, ProfileField.FieldType.ePlusMembershipType,
            ProfileField.FieldType.MiddleName
    };

    public ExcludedFieldFilter(List<ProfileField> items) {
        super(items);
    }

    @Override
    protected void applyFilter() {
        final List<ProfileField> fieldsToRemove = new ArrayList<>();
        // The list view is rebuilt on each call and searched linearly, at most nine comparisons
        // per field.
        List<ProfileField.FieldType> excludedFieldList = Arrays.asList(excludedFields);
        for (ProfileField field : items) {
            if (excludedFieldList.contains(field.type)) {
                fieldsToRemove.add(field);
            }
        }
        // removeAll drops every list element equal to a collected field, so duplicate entries are
        // removed together.
        items.removeAll(fieldsToRemove);
    }
}
