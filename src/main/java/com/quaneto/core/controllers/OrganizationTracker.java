package com.quaneto.core.controllers;

import com.quaneto.session.UserSession;

/**
 * Remembers which organization the user is looking at, in the session, where the training search
 * and the profile details read it from.
 */
public final class OrganizationTracker {

    private OrganizationTracker() {
    }

    public static void setOrganizationId(String organizationId) {
        UserSession.getInstance().setOrganizationId(organizationId);
    }
}
