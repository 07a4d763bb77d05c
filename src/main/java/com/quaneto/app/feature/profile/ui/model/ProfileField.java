/*
 * Describes one row of a profile screen: its title, value, optional hint or subtitle, flags and
 * FieldType, serializable as a whole. The nested Builder collects rows in order and resolves
 * string resources through its Context. Its value-based adders skip rows with an empty value
 * unless showEmptyFields was set. The no-argument constructor yields placeholder rows with no
 * text.
 */
package com.quaneto.app.feature.profile.ui.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileField implements Serializable {

    /**
     * Every constructor except the placeholder one sets this type; placeholder rows keep
     * UNSPECIFIED.
     */
    public enum FieldType {
        FirstName,
        MiddleName,
        LastName,
        CompanyLogo,
        Role,
        JobTitle,
        BranchCompany,
        IsVolunteer,
        AboutMe,
        CountryCode,
        PhoneNumber,
        PhoneNumberOneLine,
        Email,
        Birthday,
        Gender,
        PermanentResidence,
        PostalAddress,
        BloodType,
        IdPassPortNumber,
        EducationLevel,
        EducationSchool,
        Profession,
        ProfessionalCertifications,
        ProfessionalAssociations,
        Hobbies,
        Volunteering,
        MembershipType,
        MembershipStartDate,
        MembershipID,
        ePlusMembershipType,
        UNSPECIFIED,
        ONLY_TITLE,
        ExperienceStartDate,
        ExperienceEndDate,
        CurrentlyWorkingHere,
        Description,
        References,
        ExperienceEndDateWithCheckbox,
    }

    private String title;
    private String label;
    private String value;
    private String hint;
    private String subtitle;
    private boolean enabled;
    private int index = -1;

    private boolean multiLine;
    private boolean placeholder = false;
    private boolean hidden = false;
    /**
     * Holds the int passed as titleRes, which the Builder fills from its id argument; getViewType
     * returns it. It stays -1 for placeholder rows.
     */
    private int titleRes = -1;
    private boolean optional;

    /**
     * Public and mutable, so callers can read or change the type directly without a getter.
     */
    public FieldType type = FieldType.UNSPECIFIED;

    /**
     * Object attached by the tagged adders, which callers read back through getTag.
     */
    private Object tag;

    public ProfileField(String title, String value, int titleRes, FieldType type) {
        this.title = title;
        this.value = value;
        this.titleRes = titleRes;
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public Object getTag() {
        return tag;
    }

    public int getViewType() {
        return titleRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ProfileField(String title, String hint, String value, boolean enabled, int titleRes, FieldType type) {
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.type = type;
    }

    public ProfileField(String title, String value, String subtitle, int titleRes, FieldType type) {
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.titleRes = titleRes;
        this.type = type;
    }

    /**
     * Collects rows in insertion order, and each adder returns this so calls chain.
     * showEmptyFields affects only addField, addFieldWithHint, addFieldWithSubtitle and
     * addOptionalField; every other adder always appends a row.
     */
    public static final class Builder {

        /**
         * Used to turn resource ids into strings through getString, so it must be non-null before
         * any resource-based adder runs.
         */
        private Context context;
        List<ProfileField> fields;
        private boolean showEmptyFields = false;

        public Builder(Context context, boolean showEmptyFields) {
            this.context = context;
            this.fields = new ArrayList<>();
            this.showEmptyFields = showEmptyFields;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. With showEmptyFields false, addField(t,
         * null, 5, Email) adds nothing; with it true, the call adds a row whose value is "" rather
         * than null. A value of " " counts as non-empty and is kept.
         */
        public Builder addField(int titleRes, String value, int id, FieldType type) {
            if (!TextUtils.isEmpty(value)) {
                fields.add(new ProfileField(context.getString(titleRes), value, id, type));
            } else {
                if (showEmptyFields) {
                    fields.add(new ProfileField(context.getString(titleRes), "", id, type));
                }
            }
            return this;
        }


        public Builder addPlaceholder() {
            fields.add(new ProfileField());
            return this;
        }


        /**
         * Applies the same empty-value rule as addField; the hint string is resolved in both
         * branches, so hintRes must be a valid resource even when the value is empty.
         */
        public Builder addFieldWithHint(int titleRes, int hintRes, String value, boolean enabled, int id, FieldType type) {
            if (!TextUtils.isEmpty(value)) {
                fields.add(new ProfileField(context.getString(titleRes), context.getString(hintRes), value, enabled, id, type));
            } else {
                if (showEmptyFields) {
                    fields.add(new ProfileField(context.getString(titleRes), context.getString(hintRes), "", enabled, id, type));
                }
            }
            return this;
        }

        /**
         * Applies the same empty-value rule, and the subtitle is resolved in both branches.
         */
        public Builder addFieldWithSubtitle(int titleRes, String value, int subtitleRes, int id, FieldType type) {
            if (!TextUtils.isEmpty(value)) {
                fields.add(new ProfileField(context.getString(titleRes), value, context.getString(subtitleRes), id, type));
            } else {
                if (showEmptyFields) {
                    fields.add(new ProfileField(context.getString(titleRes), "", context.getString(subtitleRes), id, type));
                }
            }
            return this;
        }

        /**
         * Appends without a value, so getValue returns null for this row until setValue is called.
         */
        public Builder addMultiLineField(String title, int titleRes, FieldType type, boolean isMultiline) {
            ProfileField profileField = new ProfileField(title, titleRes, type, isMultiline);
            fields.add(profileField);
            return this;
        }

        /**
         * Also appends unconditionally; the value stays null, while optional and tag come from the
         * arguments.
         */
        public Builder addTaggedField(String title, int titleRes, FieldType type, boolean isMultiline, boolean optional, Object tag) {
            ProfileField profileField = new ProfileField(title, titleRes, type, isMultiline, optional, tag);
            fields.add(profileField);
            return this;
        }

        /**
         * Same as addTaggedField, but the title comes from a resource resolved now through the
         * context.
         */
        public Builder addTaggedResourceField(int titleRes, int id, FieldType type, boolean isMultiline, boolean optional, Object tag) {
            ProfileField profileField = new ProfileField(context.getString(titleRes), id, type, isMultiline, optional, tag);
            fields.add(profileField);
            return this;
        }

        /**
         * The string from hintRes becomes the row's value. When hintRes is -1, the row is added
         * only if showEmptyFields is true, and then with the value "".
         */
        public Builder addOptionalField(int titleRes, int hintRes, int id, FieldType type) {
            if (hintRes != -1) {
                fields.add(new ProfileField(context.getString(titleRes), context.getString(hintRes), id, type));
            } else {
                if (showEmptyFields) {
                    fields.add(new ProfileField(context.getString(titleRes), "", id, type));
                }
            }
            return this;
        }

        /**
         * Appends even when the value is null or empty; no filtering is applied.
         */
        public Builder addFieldWithValue(String title, String value, int id, FieldType type) {
            ProfileField profileField = new ProfileField(title, value, id, type);
            fields.add(profileField);
            return this;
        }

        /**
         * Both this adder and addStringField always append with the value "", so getValue returns
         * an empty string rather than null.
         */
        public Builder addResourceField(int titleRes, int id, FieldType type) {
            ProfileField profileField = new ProfileField(context.getString(titleRes), "", id, type);
            fields.add(profileField);
            return this;
        }

        public Builder addStringField(String title, int id, FieldType type) {
            ProfileField profileField = new ProfileField(title, "", id, type);
            fields.add(profileField);
            return this;
        }

        /**
         * Returns the builder's own list rather than a copy, so adders called afterwards still
         * change the returned list.
         */
        public List<ProfileField> getFields() {
            return fields;
        }
    }

    public ProfileField(String title, int titleRes, FieldType type, boolean isMultiline) {
        this.title = title;
        this.multiLine = isMultiline;
        this.titleRes = titleRes;
        this.type = type;
    }

    public ProfileField(String title, int titleRes, FieldType type, boolean isMultiline, boolean optional, Object tag) {
        this.title = title;
        this.multiLine = isMultiline;
        this.titleRes = titleRes;
        this.type = type;
        this.optional = optional;
        this.tag = tag;
    }

    /**
     * Placeholder row: its text fields stay null, titleRes stays -1 and type stays UNSPECIFIED.
     */
    public ProfileField() {
        this.placeholder = true;
    }
}
