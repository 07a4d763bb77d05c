package com.quaneto.country.lookup;

/**
 * One entry of the country list: its dialling code, display name and region code.
 */
public class Country {

    private final String dialCode;

    private final String name;

    private final String code;

    public Country(String dialCode, String name, String code) {
        this.dialCode = dialCode;
        this.name = name;
        this.code = code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
