/*
 * Serializable value holding a country's code, name, label, display text and dial code. Equality
 * and hashing use only code and name, so two items that differ only in label, display name or dial
 * code are equal.
 */
package com.quaneto.feature.country.model;

import java.io.Serializable;

public class CountryCodeItem implements Serializable {
    private final String code;

    private final String label;
    private final String name;
    private final String displayName;
    private final String dialCode;

    /**
     * Parameter order is code, name, label, displayName, dialCode, which differs from the field
     * declaration order, so callers must follow this signature.
     */
    public CountryCodeItem(String code, String name, String label,String displayName, String dialCode) {
        this.code = code;
        this.name = name;
        this.label = label;
        this.displayName = displayName;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }
    public String getLabel() {
        return label;
    }
    public String getName() {
        return name;
    }
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CountryCodeItem that = (CountryCodeItem) o;

        // Null-safe comparison: two null codes count as equal, and a null code never equals a
        // non-null one.
        if (code != null ? !code.equals(that.code) : that.code != null) {
            return false;
        }
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public String getDialCode() {
        return dialCode;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the code's hash plus the name's hash, with null parts counting as 0,
        // which keeps it consistent with equals.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
