/*
 * Process-wide static holder for the analytics organization id, which keeps its initial value
 * until the setter replaces it.
 */
package com.quaneto.controllers;

public class AnalyticsConfig {
    private static String analyticsOrganizationID = "";

    public static String getAnalyticsOrganizationID() {
        return analyticsOrganizationID;
    }

    public static void setAnalyticsOrganizationID(String organizationID) {
        analyticsOrganizationID = organizationID;
    }
}
