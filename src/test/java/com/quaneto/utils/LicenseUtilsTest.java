/*
 * Plain JUnit tests of LicenseUtils on organizations parsed from JSON with Gson. They check that
 * the first enrollment of type LICENSE picks both the licence screen and the plan, and that the
 * plans screen and a null licence come back when there is none.
 */
package com.quaneto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.ScreenType;

import org.junit.Test;

/** Licences: an organization's first LICENSE card decides the licence screen and plan. */
public class LicenseUtilsTest {

    private static Organization organization(String enrollments) {
        // The enrollments JSON is pasted in raw, so passing "null" tests an absent list.
        return new Gson().fromJson("{\"id\":\"o1\",\"enrollments\":" + enrollments + "}", Organization.class);
    }

    @Test
    public void firstLicenseCardDecidesTheScreen() {
        // The MEMBERSHIP card is skipped and the first LICENSE card is PENDING with plan p1. The
        // later ACTIVE card with p2 is ignored, so the result is LICENSE_PENDING and p1.
        Organization org = organization("[{\"type\":\"MEMBERSHIP\",\"status\":\"ACTIVE\"},"
                + "{\"type\":\"LICENSE\",\"status\":\"PENDING\",\"plan\":{\"id\":\"p1\"}},"
                + "{\"type\":\"LICENSE\",\"status\":\"ACTIVE\",\"plan\":{\"id\":\"p2\"}}]");
        assertEquals(ScreenType.LICENSE_PENDING, LicenseUtils.resolveLicenseScreen(org));
        assertEquals("p1", LicenseUtils.getLicense(org).getId());
    }

    @Test
    public void eachStatusHasItsScreen() {
        assertEquals(ScreenType.LICENSE_APPROVED, LicenseUtils.resolveLicenseScreen(
                organization("[{\"type\":\"LICENSE\",\"status\":\"APPROVED\"}]")));
        assertEquals(ScreenType.LICENSE_ACTIVE, LicenseUtils.resolveLicenseScreen(
                organization("[{\"type\":\"LICENSE\",\"status\":\"ACTIVE\"}]")));
        assertEquals(ScreenType.LICENSE_DECLINE, LicenseUtils.resolveLicenseScreen(
                organization("[{\"type\":\"LICENSE\",\"status\":\"DECLINED\"}]")));
    }

    @Test
    public void withoutLicenseCardThePlansAreShown() {
        Organization none = organization("[{\"type\":\"MEMBERSHIP\",\"status\":\"ACTIVE\"}]");
        assertEquals(ScreenType.LICENSE_PLANS, LicenseUtils.resolveLicenseScreen(none));
        assertNull(LicenseUtils.getLicense(none));
        // An enrollments value of JSON null must fall back the same way as a list with no licence.
        Organization noList = organization("null");
        assertEquals(ScreenType.LICENSE_PLANS, LicenseUtils.resolveLicenseScreen(noList));
        assertNull(LicenseUtils.getLicense(noList));
    }
}
