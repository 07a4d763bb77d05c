/*
 * Holds two int constants, which the compiler inlines into code that reads them.
 */
package com.quaneto.rx;

public final class CountryResIds {

    public static final int countries = 2130903043;

    public static final int country_codes = 2130903044;
}
