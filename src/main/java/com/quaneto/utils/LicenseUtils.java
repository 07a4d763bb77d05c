/*
 * Derives license information for an organization from its enrollments. Only the first enrollment
 * card whose type is LICENSE is consulted, both to choose which license screen to show and to
 * supply the subscription plan. An organization without such a card falls back to the plans screen
 * and has no plan.
 */
package com.quaneto.utils;

import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.orm.model.SubscriptionPlan;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.ScreenType;

public class LicenseUtils {

    public static ScreenType resolveLicenseScreen(Organization organization) {
        ScreenType licenseScreen = null;
        if (organization.getEnrollments() != null) {
            for (MembershipCard membershipCard : organization.getEnrollments()) {
                if (membershipCard.getType() == EntityType.LICENSE) {
                    // Each status maps one to one onto a screen, such as PENDING to
                    // LICENSE_PENDING. A status not listed leaves licenseScreen null, which the
                    // check below turns into LICENSE_PLANS.
                    switch (membershipCard.getStatus()) {
                        case UNKNOWN:
                            licenseScreen = ScreenType.LICENSE_PLANS;
                            break;
                        case PENDING:
                            licenseScreen = ScreenType.LICENSE_PENDING;
                            break;
                        case APPROVED:
                            licenseScreen = ScreenType.LICENSE_APPROVED;
                            break;
                        case ACTIVE:
                            licenseScreen = ScreenType.LICENSE_ACTIVE;
                            break;
                        case DECLINED:
                            licenseScreen = ScreenType.LICENSE_DECLINE;
                            break;
                    }
                    // Stops at the first LICENSE card even when its status matched no case, so
                    // later license cards never decide the screen.
                    break;
                }
            }
        }
        if (licenseScreen == null) {
            licenseScreen = ScreenType.LICENSE_PLANS;
        }
        return licenseScreen;
    }

    public static SubscriptionPlan getLicense(Organization organization) {
        SubscriptionPlan plan = null;
        if (organization.getEnrollments() == null) {
            return null;
        }
        // Returns the plan of the first LICENSE card, which may itself be null, or null when no
        // card qualifies.
        for (MembershipCard membershipCard : organization.getEnrollments()) {
            if (membershipCard.getType() == EntityType.LICENSE) {
                plan = membershipCard.getLicensePlan();
                break;
            }
        }
        return plan;
    }

}
