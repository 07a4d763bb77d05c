/*
 * Serializable holder of job search filter choices: position type labels, a category address,
 * tags, a sort order defaulting to NEWEST, and an enabled flag that starts false. The lists are
 * stored and returned as given, not copied, so callers share them. getPositionTypeNames turns the
 * stored labels into JobType constant names on request.
 */
package com.quaneto.utils;

import android.content.Context;

import com.quaneto.enums.JobType;
import com.quaneto.orm.model.Address2;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class PositionFilter implements java.io.Serializable {
    private List<String> positionTypes = new ArrayList<>();
    private Address2 category;
    private List<String> tags = new ArrayList<>();
    private SortOrder sortOrder = SortOrder.NEWEST;
    private boolean enabled;


    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPositionTypes(List<String> positionTypes) {
        this.positionTypes = positionTypes;
    }

    public Address2 getCategory() {
        return category;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(Address2 category) {
        this.category = category;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * With enums false, the stored list itself is returned. Otherwise each label is matched,
     * ignoring case, against the localized position strings: one equal to position_full_time
     * becomes "FULL_TIME", and a label matching none is dropped, so the result can be shorter than
     * the input.
     */
    public List<String> getPositionTypeNames(Context context, boolean enums) {
        if (!enums) return positionTypes;
        List<String> types = new ArrayList<>();
        for (String type : positionTypes) {
            if (type.equalsIgnoreCase(context.getString(R.string.position_full_time))) types.add(JobType.FULL_TIME.name());
            else if (type.equalsIgnoreCase(context.getString(R.string.position_part_time))) types.add(JobType.PART_TIME.name());
            else if (type.equalsIgnoreCase(context.getString(R.string.position_contract))) types.add(JobType.CONTRACT.name());
            else if (type.equalsIgnoreCase(context.getString(R.string.position_temporary))) types.add(JobType.TEMPORARY.name());
            else if (type.equalsIgnoreCase(context.getString(R.string.position_internship))) types.add(JobType.INTERNSHIP.name());
        }
        return types;

    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public static enum SortOrder {
        NEWEST, OLDEST, NEAREST;
    }

}
