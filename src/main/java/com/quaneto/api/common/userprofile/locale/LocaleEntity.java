/*
 * Server locale record holding its value and whether it is the default.
 */
package com.quaneto.api.common.userprofile.locale;

public class LocaleEntity {
    private String value;
    private boolean isDefault;

    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
