/*
 * Process-wide singleton that keeps the selected membership in memory only, so it is empty again
 * after a process restart. hasMembership just tests the held value for null, and
 * setMembership(null) clears it.
 */
package com.quaneto.controllers;

import com.quaneto.usecase.model.membership.Membership;

/**
 * Holds the currently selected membership.
 */
public class MembershipHolder {

    private Membership membership;

    private static MembershipHolder INSTANCE;

    private MembershipHolder() {

    }

    public static MembershipHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MembershipHolder();
        }

        return INSTANCE;
    }

    public Membership getMembership() {
        return membership;
    }

    public boolean hasMembership() {
        return membership != null;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }
}
