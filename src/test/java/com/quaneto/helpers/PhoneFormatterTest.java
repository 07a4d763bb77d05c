/*
 * Checks PhoneFormatter's static helpers: validation against a region, where blank input passes
 * only when optional, country-code extraction, and international formatting.
 */
package com.quaneto.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone rules that sign-in and registration rest on. */
public class PhoneFormatterTest {

    @Test
    public void blankNumberPassesOnlyWhenNotMandatory() {
        // A single space counts as blank, so an optional number passes.
        assertTrue(PhoneFormatter.isValidNumber(false, "US", " "));
        assertFalse(PhoneFormatter.isValidNumber(true, "US", ""));
    }

    @Test
    public void numberMustBeValidForTheGivenRegion() {
        assertTrue(PhoneFormatter.isValidNumber(true, "US", "12015550123"));
        // The same digits that are valid for US fail when read against GB.
        assertFalse(PhoneFormatter.isValidNumber(true, "GB", "12015550123"));
        assertFalse(PhoneFormatter.isValidNumber(true, "US", "not a number"));
    }

    @Test
    public void countryCodeComesFromTheNumber() {
        assertEquals("44", PhoneFormatter.getCountryCode("447911123456"));
        assertEquals("", PhoneFormatter.getCountryCode(""));
    }

    @Test
    public void numberWithoutACountryCodeIsFormattedWhole() {
        assertEquals("+12015550123", PhoneFormatter.formatInternational("", "US", "+12015550123"));
        // A null country code behaves like an empty one, and the given number comes back
        // unchanged.
        assertEquals("+12015550123", PhoneFormatter.formatInternational(null, "US", "+12015550123"));
    }
}
